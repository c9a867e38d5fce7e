/*
 * Subclass of AddCouponTabView that finds its two tab views and routes their clicks to the
 * parent's handlers. The constructors register this view with its own notifier. The first
 * onFinishInflate fires that notifier, whether the framework calls it after XML inflation or a
 * build factory calls it, and onViewChanged then binds the tabs and runs AfterViews.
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

public final class AddCouponTabView_ extends AddCouponTabView 
    implements HasViews, OnViewChangedListener {

    /**
     * Ensures binding happens once even if onFinishInflate is reached more than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AddCouponTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AddCouponTabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Creates the view in code and calls onFinishInflate directly, so it goes through the same
     * binding path as inflation from XML.
     */
    public static AddCouponTabView build(Context context, AttributeSet attrs, int defStyle) {
        AddCouponTabView_ instance = new AddCouponTabView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Binding happens before the parent's onFinishInflate, so the tab fields are set by
            // the time it returns.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap here covers only the registration, so the previous notifier is current again
        // before the constructor returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // A view has no getSystemService of its own, so the inflater comes through its context.
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static AddCouponTabView build(Context context, AttributeSet attrs) {
        AddCouponTabView_ instance = new AddCouponTabView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        existingStoreTab = hasViews.internalFindViewById(R.id.existingStoreTab);
        newStoreTab = hasViews.internalFindViewById(R.id.newStoreTab);
        // A missing tab id leaves that field null and skips its listener; initTabViews would then
        // fail when it sets that tab's selected state.
        if (existingStoreTab!= null) {
            existingStoreTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponTabView_.this.existingStoreTab();
                }

            }
            );
        }
        if (newStoreTab!= null) {
            newStoreTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponTabView_.this.newStoreTab();
                }

            }
            );
        }
        // AfterViews runs after both listeners are attached.
        AfterViews();
    }

}
