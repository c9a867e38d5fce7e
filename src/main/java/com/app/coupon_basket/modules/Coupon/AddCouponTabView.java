/*
 * Two-tab strip that tells AddCouponActivity which store mode is chosen: index 0 for
 * existingStoreTab, 1 for newStoreTab. SetActivity must run after the tab views are bound, because
 * it selects tab 0 at once, which calls back into the activity and marks the tab states.
 */
package com.app.coupon_basket.modules.Coupon;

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
public class AddCouponTabView extends LinearLayout {

    Context context;
    /**
     * Starts at 0; only the two click handlers change it, and only to 0 or 1.
     */
    int tabSelectPosition=0;

    @SystemService
    LayoutInflater mLayoutInflater;

    @ViewById(R.id.existingStoreTab)
    protected TextView existingStoreTab;

    @ViewById(R.id.newStoreTab)
    protected TextView newStoreTab;

    AddCouponActivity addCouponActivity;
    public AddCouponTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        Init();
    }

    public AddCouponTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        Init();
    }

    private void Init() {

    }
    /**
     * Stores the activity and then forces tab 0, so the activity learns the initial selection as
     * soon as it is attached.
     */
    public void SetActivity(AddCouponActivity addCouponActivity){

        this.addCouponActivity=addCouponActivity;
        existingStoreTab();
    }

    @AfterViews
    public void AfterViews() {

    }


    @Click(R.id.existingStoreTab)
    protected void existingStoreTab(){

        tabSelectPosition=0;
        initTabViews();
    }
    @Click(R.id.newStoreTab)
    protected void newStoreTab(){

        tabSelectPosition=1;
        initTabViews();


    }


    /**
     * addCouponActivity is used first, so a tab click before SetActivity throws. Exactly one tab
     * ends up selected because the two comparisons cannot both be true.
     */
    protected void initTabViews(){

        addCouponActivity.UpdateTypeSelection(tabSelectPosition);
        existingStoreTab.setSelected(tabSelectPosition == 0);
        newStoreTab.setSelected(tabSelectPosition == 1);

    }


}
