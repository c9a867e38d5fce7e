package com.app.coupon_basket.modules.Coupon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.modules.Home.HomeActivity_;

import org.junit.Test;

/** Job 16: the ways out of the add-coupon status screen. */
public class AddCouponStatusTest extends AppTestBase {

    private static final int CLEARED_TASK = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;

    /** Job 16: go home opens Home on a cleared task. */
    @Test
    public void goHomeOpensHomeOnAClearedTask() {
        Intent home = clickOn(R.id.goHomeBtn);

        assertEquals(HomeActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals(CLEARED_TASK, home.getFlags() & CLEARED_TASK);
    }

    /** Job 16: add another opens a fresh add-coupon form on a cleared task. */
    @Test
    public void addAnotherOpensANewFormOnAClearedTask() {
        Intent form = clickOn(R.id.addNewBtn);

        assertEquals(AddCouponActivity_.class.getName(), form.getComponent().getClassName());
        assertEquals(CLEARED_TASK, form.getFlags() & CLEARED_TASK);
    }

    /** Job 16: the toolbar's back goes to Home. */
    @Test
    public void backGoesHome() {
        assertEquals(HomeActivity_.class.getName(), clickOn(R.id.toolbar_back).getComponent().getClassName());
    }

    private Intent clickOn(int button) {
        Activity status = launch(AddCouponStatusActivity_.intent(app()).get());
        status.findViewById(button).performClick();
        return nextStarted();
    }
}
