/*
 * Generated subclass of StoreListRow that connects its image and name fields to child views.
 * Registration happens in the constructors through init_, view lookup happens on the first
 * onFinishInflate, and after that the superclass's own inflate handling runs. The build factories
 * create the row in code and call onFinishInflate themselves, because no layout inflation will
 * call it.
 */
package com.app.coupon_basket.modules.Stores;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.app.coupon_basket.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoreListRow_ extends StoreListRow implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps view binding to one pass even when onFinishInflate is called more than once, as
     * happens after build() or a later inflation.
     */
    private boolean alreadyInflated_ = false;

    public StoreListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StoreListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Code-built rows get no inflation callback, so the factory calls onFinishInflate itself to
     * bind the child views.
     */
    public static StoreListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        StoreListRow_ instance = new StoreListRow_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static StoreListRow build(Context context, AttributeSet attrs) {
        StoreListRow_ instance = new StoreListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap makes registerOnViewChangedListener attach to this row's own notifier rather
        // than a shared one. The earlier notifier is put back afterwards, so any outer component
        // still being set up keeps its own listeners.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup gives null if the layout has no view with that id.
        image = hasViews.internalFindViewById(R.id.image);
        name = hasViews.internalFindViewById(R.id.name);
    }
}
