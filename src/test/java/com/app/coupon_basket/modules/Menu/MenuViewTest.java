/*
 * Robolectric tests that drive the home screen's side menu the way a user would. Each test
 * launches HomeActivity, opens the menu with the toolbar button and taps a row or button. It then
 * checks the pager's current page, whether the menu closed, or the intent the tap started.
 * openHome() must run before openMenu() or tapItem(), because both read the home and menu fields
 * it sets. The country name and flag go into the shared preferences before launch, since the menu
 * shows them.
 */
package com.app.coupon_basket.modules.Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.modules.Country.SelectCountryActivity_;
import com.app.coupon_basket.modules.Coupon.AddCouponActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.app.coupon_basket.modules.Setting.AboutUsActivity_;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 17: the side menu of HomeActivity (screen tall enough to lay out every item). */
@Config(qualifiers = "h900dp")
public class MenuViewTest extends AppTestBase {

    private HomeActivity home;
    private MenuView menu;

    private void openHome() {
        home = launch(HomeActivity_.intent(app()).get());
        // The cast expects the menu view to be the reside menu's first child, so every test here
        // depends on that layout position.
        menu = (MenuView) home.resideMenu.getChildAt(0);
    }

    /** Opens the menu with the home page's button, as a user would, and waits for its items. */
    private RecyclerView openMenu() {
        // Clicking the toolbar button, rather than opening the menu directly, also exercises the
        // button's handler. The wait matters because findViewHolderForAdapterPosition returns null
        // for a row that is not laid out, so reading rows before all five children exist would
        // throw a NullPointerException.
        home.findViewById(R.id.toolbar_menu).performClick();
        waitUntil(() -> menu.recycler.getChildCount() == 5);
        return menu.recycler;
    }

    private void tapItem(int position) {
        // The menu is opened again before every tap, because tapping a page item closes it, as the
        // isOpened check in the first test shows.
        openMenu().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private int page() {
        // Reads the home pager's selected index: in the checks below, 0 is the home page and 1 the
        // stores page.
        return ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem();
    }

    /** Job 17: the chosen country heads the menu; home and stores items switch the page. */
    @Test
    public void showsCountryAndItemsSwitchPages() {
        MainApplication.sMyPrefs.countrySelectName().put("الكويت");
        // The base URL ends in /api/, which is swapped for /img/ so the flag points at the stub
        // server's image path; that path answers any image request with a PNG, so the image can
        // load.
        String flag = server.baseUrl().replace("/api/", "/img/flag-kw.png");
        MainApplication.sMyPrefs.countrySelectFlag().put(flag);
        openHome();
        RecyclerView items = openMenu();

        assertEquals("الكويت", menu.name.getText().toString());
        // The view exposes the address it loads only through its controller, so the controller's
        // string form is searched for the flag URI.
        assertTrue(String.valueOf(menu.image.getController()).contains("uri=" + flag));
        List<String> titles = new ArrayList<>();
        // Reads each of the five row titles in adapter order, which is the order the expected list
        // uses.
        for (int i = 0; i < 5; i++) {
            titles.add(((TextView) items.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        assertEquals(Arrays.asList("الرئيسية", "المتاجر", "اضافة كوبون", "اتصل بنا", "عن التطبيق"), titles);

        // Stores moves the pager to page 1 and closes the menu, and home then brings it back to 0,
        // so the switch is shown in both directions rather than the pager just staying put.
        tapItem(1);
        assertEquals(1, page());
        assertFalse(home.resideMenu.isOpened());
        tapItem(0);
        assertEquals(0, page());
    }

    /** Job 17: add coupon, contact us and about open their screens. */
    @Test
    public void itemsOpenTheirScreens() {
        openHome();
        tapItem(2);
        assertEquals(AddCouponActivity_.class.getName(), nextStarted().getComponent().getClassName());

        tapItem(3);
        Intent contact = nextStarted();
        assertEquals(AboutUsActivity_.class.getName(), contact.getComponent().getClassName());
        // The default given is true, so this passes only if the extra is present and false; an
        // absent extra would fail. The about item's check below uses the opposite default for the
        // same reason.
        assertFalse(contact.getBooleanExtra("IsAboutUS", true));

        tapItem(4);
        assertTrue(nextStarted().getBooleanExtra("IsAboutUS", false));
    }

    /** Job 17: close, change country and share the app. */
    @Test
    public void closeChangeCountryAndShare() {
        openHome();
        openMenu();
        // The back control inside the menu closes it without starting any screen.
        menu.findViewById(R.id.backToHome).performClick();
        assertFalse(home.resideMenu.isOpened());

        menu.findViewById(R.id.changeCountry).performClick();
        assertEquals(SelectCountryActivity_.class.getName(), nextStarted().getComponent().getClassName());

        menu.findViewById(R.id.shareLayout).performClick();
        // Sharing goes through a chooser. The outer intent is ACTION_CHOOSER, and the send intent
        // with the share text travels in its EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Constants.shareBody, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
