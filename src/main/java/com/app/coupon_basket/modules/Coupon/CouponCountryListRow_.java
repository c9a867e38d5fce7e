/*
 * Subclass of CouponCountryListRow that fills cardView, image and name by id. The constructors
 * register the row with its own notifier, and the first onFinishInflate fires it, whether the
 * framework calls it after inflation or a build factory calls it. No click listeners are attached
 * here, because the parent already makes itself the row's click listener.
 */
package com.app.coupon_basket.modules.Coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;


import com.app.coupon_basket.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponCountryListRow_ extends CouponCountryListRow 
    implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second lookup of the views when onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CouponCountryListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CouponCountryListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static CouponCountryListRow build(Context context, AttributeSet attrs, int defStyle) {
        CouponCountryListRow_ instance = new CouponCountryListRow_(context, attrs, defStyle);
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
        // The notifier is swapped only around registration and restored before the constructor
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Builds the row in code and binds it at once by calling onFinishInflate.
     */
    public static CouponCountryListRow build(Context context, AttributeSet attrs) {
        CouponCountryListRow_ instance = new CouponCountryListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks these ids the fields stay null, and bindViews then throws for any
        // non-null item.
        cardView = hasViews.internalFindViewById(R.id.cardView);
        image = hasViews.internalFindViewById(R.id.image);
        name = hasViews.internalFindViewById(R.id.name);
    }

}
