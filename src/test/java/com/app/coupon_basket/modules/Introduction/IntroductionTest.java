package com.app.coupon_basket.modules.Introduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.coupon_basket.AppHost;
import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.TAdvertisements;
import com.app.coupon_basket.modules.Country.SelectCountryActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity_;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 3: the Introduction shows the ads handed in and goes on as the splash would. */
public class IntroductionTest extends AppTestBase {

    private static TAdvertisements ad(int id, String name) {
        TAdvertisements ad = new TAdvertisements();
        ad.setPkIId(id);
        ad.setSName(name);
        ad.setSUrl("https://coupons.example/" + id);
        return ad;
    }

    private static IntroductionActivity launchWithAds() {
        ArrayList<TAdvertisements> ads = new ArrayList<>(List.of(ad(1, "إعلان أول"), ad(2, "إعلان ثان")));
        return launch(IntroductionActivity_.intent(app()).itemList(ads).get());
    }

    /** Job 3: one page per ad, the first ad shown, start goes to the country selection. */
    @Test
    public void showsTheAdsAndStartsCountrySelection() {
        IntroductionActivity intro = launchWithAds();

        assertEquals(2, intro.pager.getAdapter().getCount());
        assertTrue(AppHost.texts(intro.pager).contains("إعلان أول"));

        intro.findViewById(R.id.startBtn).performClick();

        assertEquals(SelectCountryActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Rule: with a stored country the start button goes home. */
    @Test
    public void startGoesHomeWhenACountryIsStored() {
        MainApplication.sMyPrefs.countrySelectID().put(2);
        Activity intro = launchWithAds();

        intro.findViewById(R.id.startBtn).performClick();

        assertEquals(HomeActivity_.class.getName(), nextStarted().getComponent().getClassName());
    }
}
