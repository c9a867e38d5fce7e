/*
 * Screen whose three click handlers each leave for another screen. The back button opens
 * HomeActivity_ on top of the current task. goHomeBtn and addNewBtn open HomeActivity_ or
 * AddCouponActivity_ in a freshly cleared task.
 */
package com.app.coupon_basket.modules.Coupon;

import android.content.Intent;

import com.app.coupon_basket.R;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.app.coupon_basket.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_add_coupon_status)
public class AddCouponStatusActivity extends BaseActivity {


    @Click(R.id.toolbar_back)
    protected void toolbar_back(){

        HomeActivity_.intent(this)
                .start();

    }
    @Click(R.id.goHomeBtn)
    protected void goHomeBtn(){

        // NEW_TASK together with CLEAR_TASK empties the task before the launch, so back from the
        // new screen cannot return here.
        HomeActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start();

    }

    @Click(R.id.addNewBtn)
    protected void addNewBtn(){

        AddCouponActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start();

    }




    @AfterViews
    protected void AfterViews() {

    }
}
