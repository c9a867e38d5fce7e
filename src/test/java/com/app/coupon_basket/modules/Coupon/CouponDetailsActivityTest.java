/*
 * Checks the coupon details screen by building a TCoupon from the stub server's coupon 1 with
 * Jackson and handing it in through the intent, with bUsed set by each test. The tests read the
 * shown texts, then press copy, shop now, the two feedback buttons and back. Afterwards they check
 * the clipboard, the started intent and the requests the server logged. Before each test the
 * default time zone is set to Asia/Riyadh, and it is restored after, because the expiry line is
 * formatted in local time.
 */
package com.app.coupon_basket.modules.Coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TCoupon;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

/** Job 10: coupon details, handed coupon 1 (نون, NOON10, valid until 2030-12-31) as the list would. */
public class CouponDetailsActivityTest extends AppTestBase {

    /**
     * Captured when the test instance is built, before inTheAppsRegion runs, so restoreZone puts
     * back the zone the JVM had.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void inTheAppsRegion() { // the users' zone; west of UTC the app shows the day before
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private CouponDetailsActivity open(boolean used) {
        // convertValue maps the server's JSON field map straight onto TCoupon, giving the screen
        // the same object shape a list would pass.
        TCoupon coupon = new ObjectMapper().convertValue(server.coupon(1), TCoupon.class);
        coupon.setBUsed(used);
        return launch(CouponDetailsActivity_.intent(app()).tCoupon(coupon).get());
    }

    private static String text(CouponDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /** Job 10: shows the coupon; copy code puts it on the clipboard, marks it used once and asks for feedback. */
    @Test
    public void showsTheCouponAndCopiesItsCode() {
        CouponDetailsActivity details = open(false);
        assertEquals("نون", text(details, R.id.storeName));
        assertEquals("خصم 10% على أول طلب من نون", text(details, R.id.details));
        assertEquals("NOON10", text(details, R.id.couponCode));
        // The stored 2030-12-31 is shown day first, with the month's Arabic name.
        assertEquals("هذا العرض صالح لغاية 31 ديسمبر 2030", text(details, R.id.time));

        details.findViewById(R.id.couponCodeLayout).performClick();
        waitUntil(() -> details.findViewById(R.id.afterUserCode).getVisibility() == View.VISIBLE);
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NOON10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Coupon 1 starts at 120 uses, as the used-coupon test shows, so a single copy must add
        // exactly one.
        assertEquals(121, server.usageCount(1));
        assertTrue(server.isUsed("", 1));
        assertEquals(View.GONE, details.findViewById(R.id.couponCodeLayout).getVisibility());
    }

    /** Copy-once rule: a coupon the server sends as used is copied without a coupons/use request. */
    @Test
    public void aUsedCouponIsCopiedWithoutCountingItAgain() {
        CouponDetailsActivity details = open(true);

        details.findViewById(R.id.couponCodeLayout).performClick();
        // settle is used instead of a wait because nothing is expected to change: the test checks
        // that no coupons/use request was made.
        host.settle();

        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NOON10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(server.lastRequest("coupons/use"));
        assertEquals(120, server.usageCount(1));
        // For a used coupon the after-copy view shows without any server reply.
        assertEquals(View.VISIBLE, details.findViewById(R.id.afterUserCode).getVisibility());
    }

    /** Job 10: shop now opens the store; works / doesn't work send b_is_valid 1 / 0 with thanks; back closes. */
    @Test
    public void shopNowFeedbackAndBack() {
        CouponDetailsActivity details = open(false);

        details.findViewById(R.id.shopNow).performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("https://noon.example/", market.getDataString());

        details.findViewById(R.id.workeBtn).performClick();
        // The feedback reply is asynchronous, so the test waits for the thank-you dialog before
        // reading the request.
        waitUntil(() -> dialogMessage() != null);
        assertEquals("1", server.lastRequest("coupons/feed_back").param("b_is_valid"));
        assertEquals("شكراً لك على ملاحظاتك", dialogMessage());
        details.findViewById(R.id.notWorkeBtn).performClick();
        // Two feedback entries are expected, the earlier 1 and this 0, which shows that the second
        // press is sent even after the first was thanked.
        waitUntil(() -> server.feedback().size() == 2);
        assertEquals("0", server.lastRequest("coupons/feed_back").param("b_is_valid"));

        details.findViewById(R.id.toolbar_back).performClick();
        assertTrue(details.isFinishing());
    }
}
