/*
 * Stores known values in prefs, in the app language and in the default time zone, launches the
 * splash, then reads the headers of the first constant/list request the stub receives. The time
 * zone is restored in finally because TimeZone.setDefault changes the JVM-wide default, which
 * later tests would otherwise see.
 */
package com.app.coupon_basket.api;

import static org.junit.Assert.assertEquals;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.app.MyPrefs_;
import com.app.coupon_basket.modules.Splash.SplashActivity_;

import org.junit.Test;

import java.util.TimeZone;

import stubs.api.CouponApiStub;

/** Job 21: every request carries the stored token, language, device, time zone and country. */
public class HeaderInterceptorTest extends AppTestBase {

    /** Job 21: the splash's constant/list carries the headers from prefs and the client headers. */
    @Test
    public void requestCarriesTheClientHeaders() {
        MyPrefs_ prefs = MainApplication.sMyPrefs;
        prefs.AccessToken().put("token-7");
        prefs.FcmToken().put("fcm-7");
        prefs.UDID().put("udid-7");
        prefs.countrySelectID().put(3);
        MainApplication.saveLang("ar");
        TimeZone zone = TimeZone.getDefault();
        // The zone is set before the launch, so the zone header is taken from this value and not
        // from the machine's own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
        try {
            launch(SplashActivity_.intent(app()).get());
            // awaitRequest runs the main looper for up to ten seconds until the stub has logged a
            // constant/list request.
            CouponApiStub.Request request = awaitRequest("constant/list");

            assertEquals("token-7", request.header("authorization"));
            assertEquals("ar", request.header("X-Client-Language"));
            assertEquals("udid-7", request.header("X-Client-Device-UDID"));
            assertEquals("fcm-7", request.header("X-Client-PNS-Token"));
            assertEquals("Asia/Riyadh", request.header("X-Client-Timezone-Name"));
            // countrySelectID is stored as the int 3 and arrives as the text "3", since header
            // values are strings.
            assertEquals("3", request.header("X-Client-Header-Country-Id"));
            // These three headers are compared with constants, not with values put in prefs above.
            assertEquals("Android", request.header("X-Client-Device-Type"));
            assertEquals("android", request.header("X-Client-Platform-Name"));
            assertEquals("1.0", request.header("X-Client-Version-Name"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
