package com.app.coupon_basket.modules.Introduction;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.TAdvertisements;
import com.app.coupon_basket.modules.Country.SelectCountryActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.app.coupon_basket.modules.Home.HomeTab.CardFragmentPagerAdapter;
import com.app.coupon_basket.modules.base.BaseActivity;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Shown after the splash when the server has advertisements: one ad per page, and a start button
 * that goes on to the country selection or the home screen.
 */
@EActivity(R.layout.activity_introduction)
public class IntroductionActivity extends BaseActivity {

    /**
     * The advertisements the splash loaded. A launch without it shows no pages.
     */
    @Extra
    ArrayList<TAdvertisements> itemList;

    @ViewById(R.id.pager)
    protected ViewPager pager;

    @AfterViews
    protected void AfterViews() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        CardFragmentPagerAdapter adapter = new CardFragmentPagerAdapter(getSupportFragmentManager(),
                Utils.dpToPixels(2, this), itemList);
        pager.setAdapter(adapter);
    }

    /**
     * Goes on as the splash does when there are no ads: country selection while no country is
     * stored (id 0), else home. The flags clear the task, so Back does not return here.
     */
    @Click(R.id.startBtn)
    protected void startBtn() {
        if (MainApplication.sMyPrefs.countrySelectID().get() == 0) {
            SelectCountryActivity_.intent(IntroductionActivity.this)
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start();
        } else {
            HomeActivity_.intent(IntroductionActivity.this)
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .start();
        }
    }
}
