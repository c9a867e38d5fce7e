/*
 * Subclass of HomeTabbarView that binds its eight icon and title views and routes taps on five
 * container views to the matching tab methods. Constructors register it on its own notifier.
 * onFinishInflate fires that notifier once, whether the framework calls it after layout inflation
 * or build calls it directly. onViewChanged then does the lookups, attaches the listeners and
 * calls AfterViews.
 */
package com.app.coupon_basket.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.app.coupon_basket.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeTabbarView_
    extends HomeTabbarView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the lookup and listener wiring to a single run per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeTabbarView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static HomeTabbarView build(Context context, AttributeSet attrs, int defStyle) {
        HomeTabbarView_ instance = new HomeTabbarView_(context, attrs, defStyle);
        // build is for creating the bar in code; calling onFinishInflate makes its views usable at
        // once.
        instance.onFinishInflate();
        return instance;
    }

    public static HomeTabbarView build(Context context, AttributeSet attrs) {
        HomeTabbarView_ instance = new HomeTabbarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent onFinishInflate runs after the binding, on every call.
        super.onFinishInflate();
    }

    /**
     * Both constructors go through init_, so every instance has its notifier registered before
     * inflation.
     */
    public HomeTabbarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // Registration during init_ goes to this bar's notifier; the previous global notifier is
        // put back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View>
    T internalFindViewById(int id) {
        // The cast is unchecked: the caller's expected view type must match the view found.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from the layout leave their fields null.
        tab_home_icon = hasViews.internalFindViewById(R.id.tab_home_icon);
        tab_home_title = hasViews.internalFindViewById(R.id.tab_home_title);
        tab_shops_icon = hasViews.internalFindViewById(R.id.tab_shops_icon);
        tab_shops_title = hasViews.internalFindViewById(R.id.tab_shops_title);
        tab_favorate_icon = hasViews.internalFindViewById(R.id.tab_favorate_icon);
        tab_favorate_title = hasViews.internalFindViewById(R.id.tab_favorate_title);
        tab_notifications_icon = hasViews.internalFindViewById(R.id.tab_notifications_icon);
        tab_notifications_title = hasViews.internalFindViewById(R.id.tab_notifications_title);
        // The five tap targets are only needed to attach listeners, so they stay local.
        View view_add = hasViews.internalFindViewById(R.id.tab_add);
        View view_home = hasViews.internalFindViewById(R.id.tab_home);
        View view_shops = hasViews.internalFindViewById(R.id.tab_shops);
        View view_favorate = hasViews.internalFindViewById(R.id.tab_favorate);
        View view_notifications = hasViews.internalFindViewById(R.id.tab_notifications);
        // A missing tap target gets no listener; the others are wired independently.
        if (view_add!= null) {
            view_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeTabbarView_.this.tab_add();
                }

            }
            );
        }
        if (view_home!= null) {
            view_home.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Each listener calls the matching tab method on this instance.
                    HomeTabbarView_.this.tab_home();
                }

            }
            );
        }
        if (view_shops!= null) {
            view_shops.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeTabbarView_.this.tab_shops();
                }

            }
            );
        }
        if (view_favorate!= null) {
            view_favorate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeTabbarView_.this.tab_favorate();
                }

            }
            );
        }
        if (view_notifications!= null) {
            view_notifications.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeTabbarView_.this.tab_notifications();
                }

            }
            );
        }
        // AfterViews runs last, once the fields and listeners are in place.
        AfterViews();
    }

}
