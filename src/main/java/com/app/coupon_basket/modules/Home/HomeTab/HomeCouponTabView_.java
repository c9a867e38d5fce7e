/*
 * Binds the three tab views of HomeCouponTabView and their click handlers once the view hierarchy
 * has been inflated. Either constructor runs init_, which registers this object with its own
 * OnViewChangedNotifier and fetches a LayoutInflater. The first onFinishInflate then fires that
 * notifier, so onViewChanged looks up allTab, mostRecentTab and famousTab, attaches listeners that
 * forward to the parent's methods of the same names, and finally calls AfterViews. The static
 * build methods are for instances created in code, where no XML inflation would call
 * onFinishInflate.
 */
package com.app.coupon_basket.modules.Home.HomeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.app.coupon_basket.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeCouponTabView_ extends HomeCouponTabView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate so the lookups and listener wiring happen once, even when both a
     * build method and the framework call it.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeCouponTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HomeCouponTabView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * No XML inflation happens here, so onFinishInflate is called directly to bind the tabs and
     * run AfterViews before the view is returned.
     */
    public static HomeCouponTabView build(Context context, AttributeSet attrs, int defStyleAttr) {
        HomeCouponTabView_ view = new HomeCouponTabView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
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
        // Its own notifier is made current only while registering, so
        // registerOnViewChangedListener attaches this view to it. The previous notifier is
        // restored afterwards so any enclosing object keeps its own registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no such id, and listeners are attached only to
        // tabs that were found.
        allTab = hasViews.internalFindViewById(R.id.allTab);
        mostRecentTab = hasViews.internalFindViewById(R.id.mostRecentTab);
        famousTab = hasViews.internalFindViewById(R.id.famousTab);
        if (allTab != null) {
            allTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeCouponTabView_.this.allTab();
                }

            });
        }
        if (mostRecentTab != null) {
            mostRecentTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeCouponTabView_.this.mostRecentTab();
                }

            });
        }
        if (famousTab != null) {
            famousTab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeCouponTabView_.this.famousTab();
                }

            });
        }
        // Runs last, after all three fields are assigned. Any of them may still be null.
        AfterViews();
    }

    public static HomeCouponTabView build(Context context, AttributeSet attrs) {
        HomeCouponTabView_ view = new HomeCouponTabView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

}
