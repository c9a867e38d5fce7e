/*
 * Row of three text tabs, of which exactly one is marked selected. Each tap, and the initial call
 * from SetFragmnet, stores the chosen index in tabSelectPosition, updates the three selected
 * states and asks HomeFragment to reload coupons. SetFragmnet must run after the views are bound
 * and before any tab is tapped, because initTabViews dereferences both the tabs and homeFragment.
 */
package com.app.coupon_basket.modules.Home.HomeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.coupon_basket.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EView
public class HomeCouponTabView extends LinearLayout {

    @SystemService
    LayoutInflater mLayoutInflater;
    Context context;
    /**
     * 0, 1 or 2 for allTab, mostRecentTab and famousTab; it is public so the fragment can read the
     * current choice when it reloads.
     */
    public int tabSelectPosition = 0;

    @ViewById(R.id.allTab)
    protected TextView allTab;
    @ViewById(R.id.mostRecentTab)
    protected TextView mostRecentTab;
    @ViewById(R.id.famousTab)
    protected TextView famousTab;

    HomeFragment homeFragment;

    public HomeCouponTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    public HomeCouponTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }


    private void Init() {

    }

    /**
     * Selects the first tab, which also triggers the first coupon load.
     */
    public void SetFragmnet(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;

        allTab();
    }

    @Click(R.id.allTab)
    protected void allTab()
    {
        tabSelectPosition = 0;
        initTabViews();
    }

    @Click(R.id.mostRecentTab)
    protected void mostRecentTab()
    {
        tabSelectPosition = 1;
        initTabViews();
    }

    @Click(R.id.famousTab)
    protected void famousTab()
    {
        tabSelectPosition = 2;
        initTabViews();
    }

    /**
     * Tapping the tab that is already selected still reloads the coupons.
     */
    protected void initTabViews() {
        this.allTab.setSelected((tabSelectPosition == 0));
        this.mostRecentTab.setSelected((tabSelectPosition == 1));
        this.famousTab.setSelected((tabSelectPosition == 2));

        homeFragment.getCoupons();
    }

    @AfterViews
    public void AfterViews()
    {

    }


}
