package com.app.coupon_basket.modules.Home.HomeTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Coupon.CouponsListActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.app.coupon_basket.modules.Search.SearchActivity_;
import com.app.coupon_basket.recyclerview.DataAdapter;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubs.api.CouponApiStub;

/** Job 6: the home page inside HomeActivity. */
public class HomeFragmentTest extends AppTestBase {

    private HomeActivity activity;
    private HomeFragment page;

    private void open() {
        activity = launch(HomeActivity_.intent(app()).get());
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) page = (HomeFragment) f;
            }
            return page != null && page.getView() != null;
        });
    }

    /** The home page's coupon requests (the favorites page asks coupons/list too). */
    private List<CouponApiStub.Request> couponRequests() {
        return server.requests().stream().filter(r -> r.path.equals("coupons/list") && r.param("i_favorite") == null)
                .collect(Collectors.toList());
    }

    private List<Integer> couponRows() {
        List<Integer> ids = new ArrayList<>();
        for (Object c : ((DataAdapter) page.recyclerCoupon.getAdapter()).getItem()) ids.add(((TCoupon) c).getPkIId());
        return ids;
    }

    /** Job 6: home/init fills the slider and the stores; the coupons come five at a time. */
    @Test
    public void homeInitFillsSliderStoresAndCoupons() {
        open();
        waitUntil(() -> page.imageSlider.getAdapter() != null && page.recyclerStore.getAdapter() != null
                && couponRows().size() == 5);

        assertEquals(3, page.imageSlider.getAdapter().getCount());
        assertEquals(5, page.recyclerStore.getAdapter().getItemCount());
        CouponApiStub.Request request = couponRequests().get(0);
        assertEquals("5", request.param("i_page_count"));
        assertNull(request.param("order_by"));
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), couponRows());
    }

    /** Rule: the tab orders the coupons, and "show all" opens the list in the same order. */
    @Test
    public void tabOrdersCouponsAndShowAll() {
        open();
        waitUntil(() -> couponRows().size() == 5);
        page.couponTabView.famousTab.performClick();
        waitUntil(() -> couponRequests().size() == 2 && couponRows().get(0) == 5);

        assertEquals("2", couponRequests().get(1).param("order_by"));
        assertEquals(Arrays.asList(5, 3, 7, 10, 1), couponRows());
        page.getView().findViewById(R.id.showAllCoupon).performClick();
        Intent next = nextStarted();
        assertEquals(CouponsListActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("order_by", 0));
    }

    /** Rule: on the "all" tab, "show all" opens the list without an order. */
    @Test
    public void showAllOnTheAllTabHasNoOrder() {
        open();
        page.getView().findViewById(R.id.showAllCoupon).performClick();

        assertFalse(nextStarted().hasExtra("order_by"));
    }

    /** Job 6: "show all" stores goes to the stores page; search and menu buttons work. */
    @Test
    public void storesSearchAndMenuButtons() {
        open();
        page.getView().findViewById(R.id.showAllStores).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

        page.getView().findViewById(R.id.toolbar_search).performClick();
        assertEquals(SearchActivity_.class.getName(), nextStarted().getComponent().getClassName());

        page.getView().findViewById(R.id.toolbar_menu).performClick();
        assertTrue(activity.resideMenu.isOpened());
    }

    /** Rule: in Arabic the menu button opens the menu from the right-hand side too. */
    @Test
    public void menuButtonOpensTheMenuInArabic() {
        MainApplication.saveLang("ar");
        open();
        page.getView().findViewById(R.id.toolbar_menu).performClick();

        assertTrue(activity.resideMenu.isOpened());
    }

    /** Job 6: pull to refresh asks home/init and the coupons again, then the spinner stops. */
    @Test
    public void pullToRefreshReloads() throws Exception {
        open();
        waitUntil(() -> couponRequests().size() == 1 && server.lastRequest("home/init") != null);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.swipeRefreshLayout)).onRefresh();

        waitUntil(() -> couponRequests().size() == 2
                && server.requests().stream().filter(r -> r.path.equals("home/init")).count() == 2);
        waitUntil(() -> !page.swipeRefreshLayout.isRefreshing());
    }

    /** Job 6: the toolbar flag is the stored country's. */
    @Test
    public void flagComesFromPrefs() {
        String flag = server.baseUrl().replace("/api/", "/img/flag-kw.png");
        MainApplication.sMyPrefs.countrySelectFlag().put(flag);
        open();

        assertTrue(String.valueOf(page.toolbar_country_flag.getController())
                .contains("uri=" + flag));
    }

    /** Error path: with the server down the empty view shows; once it is back, a pull on it reloads. */
    @Test
    public void serverDownShowsTheEmptyViewAndAPullReloads() throws Exception {
        host.stop();
        open();

        waitUntil(() -> page.empty_view.isShown());
        assertEquals(0, page.recyclerCoupon.getAdapter().getItemCount());
        restartServer();
        pullDown(page.empty_view);

        awaitRequest("home/init");
        waitUntil(() -> page.recyclerStore.getAdapter() != null && page.recyclerStore.getAdapter().getItemCount() == 5);
        assertFalse(page.empty_view.isShown());
    }

    /**
     * Drags a finger down from the top of the view, as a user pulls to refresh. Robolectric runs
     * the spinner's animation but draws no frame, so its end is reported here as a draw would.
     */
    private void pullDown(View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 10;
        long time = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] offsets = {0, 20, 220, 220};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + 10 * i, actions[i], x, y + offsets[i], 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        assertTrue(page.swipeRefreshLayout.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Field circle = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        circle.setAccessible(true);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(circle.get(page.swipeRefreshLayout));
    }
}
