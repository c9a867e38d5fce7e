package com.app.coupon_basket.modules.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.modules.Coupon.AddCouponActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 5: the home shell with its tab bar, side menu and back order. */
public class HomeActivityTest extends AppTestBase {

    private HomeActivity home;

    private void open() {
        home = launch(HomeActivity_.intent(app()).get());
        waitUntil(() -> home.getSupportFragmentManager().getFragments().size() == 4);
    }

    /** Job 5: a tab click moves the pager and the selection; the add button opens Add coupon. */
    @Test
    public void tabsSwitchPagesAndAddOpensAddCoupon() {
        open();
        home.findViewById(R.id.tab_favorate).performClick();

        assertEquals(2, home.viewPager.getCurrentItem());
        assertTrue(home.tabView.tab_favorate_icon.isSelected() && home.tabView.tab_favorate_title.isSelected());
        assertFalse(home.tabView.tab_home_icon.isSelected() || home.tabView.tab_home_title.isSelected());

        home.findViewById(R.id.tab_add).performClick();
        assertEquals(AddCouponActivity_.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, home.viewPager.getCurrentItem());
    }

    /** Rule: back closes the open menu, then returns to the home page, then leaves. */
    @Test
    public void backClosesMenuThenGoesHomeThenLeaves() {
        open();
        home.findViewById(R.id.toolbar_menu).performClick();
        assertTrue(home.resideMenu.isOpened());

        home.onBackPressed();
        assertFalse(home.resideMenu.isOpened());
        assertFalse(home.isFinishing());

        home.findViewById(R.id.tab_notifications).performClick();
        home.onBackPressed();
        assertEquals(0, home.viewPager.getCurrentItem());
        assertTrue(home.tabView.tab_home_icon.isSelected());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Error path: leaving Home before its pages' replies come keeps the app running when they come. */
    @Test
    public void leavingBeforeThePagesRepliesCome() {
        ActivityController<HomeActivity_> controller = Robolectric.buildActivity(HomeActivity_.class);
        whileRepliesWait(() -> {
            home = controller.setup().get();
            waitUntil(() -> home.getSupportFragmentManager().getFragments().size() == 4);
            controller.pause().stop().destroy();
        });

        waitUntil(() -> server.lastRequest("home/init") != null && server.lastRequest("notifications/list") != null
                && server.lastRequest("constant/list") != null);
        host.settle();
        assertTrue(home.isDestroyed());
    }

    /** Job 5: a stored PNS token is sent, and the server then holds it for the device. */
    @Test
    public void storedPnsTokenIsSent() {
        MainApplication.sMyPrefs.FcmToken().put("fcm-token-1");
        open();

        assertEquals("PUT", awaitRequest("user_devices/updatePnsToken").method);
        assertEquals("fcm-token-1", server.pnsToken(""));
    }

    /** Rule: without a stored token no token update is sent. */
    @Test
    public void noStoredTokenSendsNoUpdate() {
        open();
        waitUntil(() -> server.lastRequest("home/init") != null && server.lastRequest("notifications/list") != null
                && server.lastRequest("constant/list") != null);

        assertNull(server.lastRequest("user_devices/updatePnsToken"));
    }
}
