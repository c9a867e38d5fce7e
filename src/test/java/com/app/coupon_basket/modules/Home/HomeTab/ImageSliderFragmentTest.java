package com.app.coupon_basket.modules.Home.HomeTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Coupon.CouponDetailsActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity;
import com.app.coupon_basket.modules.Home.HomeActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 7: one ad of the home slider. */
public class ImageSliderFragmentTest extends AppTestBase {

    private Intent started;
    private ActivityController<HomeActivity_> controller;

    /** The slide of the ad at position, with its view made. */
    private ImageSliderFragment slide(int position) {
        controller = Robolectric.buildActivity(HomeActivity_.class).setup();
        HomeActivity home = controller.get();
        ImageSliderFragment[] slide = new ImageSliderFragment[1];
        waitUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && ((HomeFragment) f).imageSlider.getAdapter() != null) {
                    slide[0] = (ImageSliderFragment) ((CardFragmentPagerAdapter) ((HomeFragment) f).imageSlider.getAdapter()).getItem(position);
                }
            }
            return slide[0] != null && slide[0].getView() != null;
        });
        return slide[0];
    }

    /** Job 7: a coupon ad shows its coupon, and a tap fetches it and opens its details. */
    @Test
    public void couponAdOpensItsCoupon() {
        ImageSliderFragment ad = slide(0);
        assertEquals("خصم نمشي على الأزياء", ad.title.getText().toString());
        assertEquals("20%", ad.discount.getText().toString());
        assertEquals("خصم 20% على الملابس والأحذية", ad.details.getText().toString());
        assertEquals(View.VISIBLE, ad.details.getVisibility());

        ad.getCardView().performClick();

        waitUntil(() -> (started = nextStarted()) != null);
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("coupons/list") && "3".equals(r.param("i_coupon_id"))));
        assertEquals(CouponDetailsActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals(3, ((TCoupon) started.getSerializableExtra("tCoupon")).getPkIId());
    }

    /** Error path: leaving Home before the ad's coupon comes keeps the app running, and nothing opens. */
    @Test
    public void leavingBeforeTheAdsCouponComes() {
        ImageSliderFragment ad = slide(0);
        whileRepliesWait(() -> {
            ad.getCardView().performClick();
            controller.pause().stop().destroy();
        });

        waitUntil(() -> server.requests().stream().anyMatch(r -> "3".equals(r.param("i_coupon_id"))));
        host.settle();
        assertNull(nextStarted());
    }

    /** Job 7: a plain ad hides coupon details and a tap opens its link. */
    @Test
    public void plainAdOpensItsLink() {
        ImageSliderFragment ad = slide(2);
        assertEquals(View.GONE, ad.details.getVisibility());
        assertEquals(View.GONE, ad.discount.getVisibility());

        ad.getCardView().performClick();

        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://coupons.example/app"), link.getData());
    }

    /** Error path: a tap on a coupon ad with the server down shows the generic error. */
    @Test
    public void couponAdWithServerDownShowsTheError() {
        ImageSliderFragment ad = slide(1);
        host.stop();
        ad.getCardView().performClick();

        waitUntil(() -> dialogMessage() != null);
        assertEquals(app().getString(R.string.unexpected_error), dialogMessage());
        assertNull(nextStarted());
    }
}
