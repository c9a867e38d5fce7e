/*
 * Robolectric tests of the splash screen's flow. The splash plays the intro video, runs its
 * startup requests against the stub server, and opens the next screen only once the video has
 * ended and the requests are done. endVideo() fires the completion listener the activity gave its
 * VideoView, so each test decides when the video ends. If there are ads, the next screen is
 * Introduction with the ad list; otherwise a stored country decides between home and country
 * selection. seed() swaps in an ad-free seed depending on the test name.
 */
package com.app.coupon_basket.modules.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.app.MyPrefs_;
import com.app.coupon_basket.model.TAdvertisements;
import com.app.coupon_basket.modules.Country.SelectCountryActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.app.coupon_basket.modules.Introduction.IntroductionActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

/** Job 2 (splash) and its rules: where it goes next, and that it waits for both video and requests. */
public class SplashTest extends AppTestBase {

    /**
     * Exposes the running method's name, which seed() reads.
     */
    @Rule public TestName name = new TestName();

    /** Tests whose name has "NoAds" run against the seed without advertisements. */
    @Override
    protected Path seed() {
        // The choice rests on the method name, so adding or dropping "NoAds" when renaming a test
        // changes the data it runs against.
        return name.getMethodName().contains("NoAds") ? Paths.get("stubs/api/seed-no-ads.json") : super.seed();
    }

    private static Intent launcher() {
        // The app's launch intent, so the tests start at the manifest's entry activity; the casts
        // below require that to be the splash.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    private static void endVideo(SplashActivity splash) {
        // The listener receives null for its MediaPlayer argument, so it must not use that
        // argument.
        shadowOf(splash.videoView).getOnCompletionListener().onCompletion(null);
    }

    private static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled. nextStarted() gives null
        // while nothing new has started, so the wait ends at the first non-null intent, which is
        // then returned.
        waitUntil(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Job 2: intro plays, pages and links stored, then after requests and video the ads go to Introduction. */
    @Test
    @SuppressWarnings("unchecked")
    public void splashStoresSettingsAndOpensIntroductionWithTheAds() {
        SplashActivity splash = launch(launcher());
        // The video source is the raw intro resource, addressed by package name and resource id.
        assertEquals("android.resource://" + app().getPackageName() + "/" + R.raw.intro,
                shadowOf(splash.videoView).getVideoURIString());
        assertTrue(splash.videoView.isPlaying());
        // requestEnd is the splash's flag for finished requests; waiting on it separates "requests
        // done" from "video done".
        waitUntil(() -> splash.requestEnd);

        MyPrefs_ prefs = MainApplication.sMyPrefs;
        // Constants 20 to 25 are read back from the stub as constant/list shows them, and each
        // s_extra_1 must land in the matching preference.
        assertEquals(server.constant(20).get("s_extra_1"), prefs.about_us().get());
        assertEquals(server.constant(21).get("s_extra_1"), prefs.contact_us().get());
        assertEquals(server.constant(22).get("s_extra_1"), prefs.facebook().get());
        assertEquals(server.constant(23).get("s_extra_1"), prefs.twitter().get());
        assertEquals(server.constant(24).get("s_extra_1"), prefs.instagram().get());
        assertEquals(server.constant(25).get("s_extra_1"), prefs.snapchat().get());
        assertEquals("966500000000", prefs.whatsapp().get());
        // The requests are done but the video is still playing, so nothing may have started yet.
        assertNull("the splash waits for the video", nextStarted());

        endVideo(splash);

        Intent next = nextStarted();
        assertEquals(IntroductionActivity_.class.getName(), next.getComponent().getClassName());
        List<TAdvertisements> ads = (List<TAdvertisements>) next.getSerializableExtra(IntroductionActivity_.ITEM_LIST_EXTRA);
        // The stub lists only enabled ads whose linked coupon, if any, is still enabled and
        // unexpired, in seed order; ids 1, 2 and 3 are what remains.
        assertEquals(List.of(1, 2, 3), ads.stream().map(TAdvertisements::getPkIId).collect(Collectors.toList()));
    }

    /** Rule: a video that ends before the requests still leads on once they are done. */
    @Test
    public void videoEndingFirstWaitsForTheRequests() {
        // Only create() runs here, so the activity and its video view exist but the activity has
        // not been started or resumed when the video ends.
        ActivityController<SplashActivity_> controller = Robolectric.buildActivity(SplashActivity_.class, launcher()).create();
        endVideo(controller.get());
        // The video has ended but the requests have not finished, so nothing may start yet.
        assertNull("the splash waits for the requests", nextStarted());
        // Completing the lifecycle lets the requests finish; awaitStarted() then polls until the
        // next screen starts.
        controller.start().resume().visible();

        assertEquals(IntroductionActivity_.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /** Rule: no ads and no stored country lead to the country selection. */
    @Test
    public void splashWithNoAdsAndNoCountryOpensCountrySelection() {
        SplashActivity splash = launch(launcher());
        endVideo(splash);

        assertEquals(SelectCountryActivity_.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /** Rule: no ads and a stored country lead home. */
    @Test
    public void splashWithNoAdsAndAStoredCountryOpensHome() {
        // A stored country id is what separates this case from the previous one, where no id was
        // stored.
        MainApplication.sMyPrefs.countrySelectID().put(1);
        SplashActivity splash = launch(launcher());
        endVideo(splash);

        assertEquals(HomeActivity_.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
