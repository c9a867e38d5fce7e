/*
 * Subclass that binds SearchHintRow's title view. The constructors register the row on its own
 * notifier and fetch the layout inflater, and the first onFinishInflate then looks up title. The
 * static build methods serve rows created in code, where no inflater calls onFinishInflate, by
 * calling it themselves.
 */
package com.app.coupon_basket.modules.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.coupon_basket.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchHintRow_
    extends SearchHintRow
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchHintRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchHintRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SearchHintRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        SearchHintRow_ instance = new SearchHintRow_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // alreadyInflated_ makes the lookup run once, even when onFinishInflate is called both by
        // the layout inflater and by build.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap makes registerOnViewChangedListener attach this row to its own notifier.
        // Restoring the previous notifier keeps this one from catching other objects'
        // registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static SearchHintRow build(Context context, AttributeSet attrs) {
        SearchHintRow_ instance = new SearchHintRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bindViews needs a child with this id; without one, title stays null.
        title = hasViews.internalFindViewById(R.id.title);
    }

}
