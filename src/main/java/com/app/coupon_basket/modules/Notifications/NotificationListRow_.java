/*
 * Generated subclass that fills NotificationListRow's injected fields. Each constructor calls
 * init_, which registers this row on its own notifier and fetches the LayoutInflater.
 * onFinishInflate fires that notifier once, and onViewChanged then looks up the four child views
 * by id. The static build methods construct an instance and call onFinishInflate directly, so code
 * can create a usable row without XML inflation.
 */
package com.app.coupon_basket.modules.Notifications;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.coupon_basket.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationListRow_ extends NotificationListRow implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the child views are looked up only once, whether that
     * call comes from build or from XML inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NotificationListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public NotificationListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NotificationListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        NotificationListRow_ instance = new NotificationListRow_(context, attrs, defStyleAttr);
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
        // The static current notifier is swapped for this instance's own, so
        // registerOnViewChangedListener attaches to it. It is then restored, so other views being
        // built are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NotificationListRow build(Context context, AttributeSet attrs) {
        NotificationListRow_ instance = new NotificationListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the inflated row layout. A missing one leaves its field null, and
        // bindViews throws when it uses that field.
        image = hasViews.internalFindViewById(R.id.image);
        title = hasViews.internalFindViewById(R.id.title);
        details = hasViews.internalFindViewById(R.id.details);
        date = hasViews.internalFindViewById(R.id.date);
    }

}
