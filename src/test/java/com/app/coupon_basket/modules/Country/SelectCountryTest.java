/*
 * Drives the country screen against the stub server. open launches it and waits for four grid
 * cells, cell reaches a laid-out row by adapter position, and the tests then tap cells, Next or
 * refresh. Afterwards they read the stored preferences, the next started intent, the cards'
 * colours and the request log. The assertions assume a seeded list of four countries in which
 * position 1 holds id 2.
 */
package com.app.coupon_basket.modules.Country;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.modules.Home.HomeActivity_;

import org.junit.Test;

import java.lang.reflect.Field;

/** Job 4: choosing the country. */
public class SelectCountryTest extends AppTestBase {

    private SelectCountryActivity screen;

    /**
     * The recycler field is a wrapper, so getRecyclerView is needed to reach the inner
     * RecyclerView whose children are the cells.
     */
    private RecyclerView grid() {
        return screen.recycler.getRecyclerView();
    }

    private SelectCountryActivity open() {
        screen = launch(SelectCountryActivity_.intent(app()).get());
        // Waiting for four laid-out children, not just four adapter items, is what lets cell find
        // view holders for positions 0 to 3; a seed with another count would never pass this wait.
        waitUntil(() -> grid().getChildCount() == 4);
        return screen;
    }

    private CountryListRow cell(int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so cell
        // only works for positions open has waited for.
        return (CountryListRow) grid().findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts only constant/list requests whose s_key is COUNTRIES, so fetches of other constant
     * lists don't change the count; one open gives 1, and a refresh brings it to 2.
     */
    private long countryRequests() {
        return server.requests().stream()
                .filter(r -> r.path.equals("constant/list") && "COUNTRIES".equals(r.param("s_key"))).count();
    }

    /** Job 4: the tapped country is stored and Next opens home in place of this screen. */
    @Test
    public void nextStoresTheTappedCountryAndOpensHome() {
        open();
        cell(1).performClick();
        screen.findViewById(R.id.next_btn).performClick();

        // cell(1) is the second row, which the seeded list makes country id 2, so all three saved
        // preferences must describe that country.
        assertEquals(2, (int) MainApplication.sMyPrefs.countrySelectID().get());
        assertEquals("الإمارات", MainApplication.sMyPrefs.countrySelectName().get());
        assertTrue(MainApplication.sMyPrefs.countrySelectFlag().get().endsWith("/img/flag-ae.png"));
        Intent next = nextStarted();
        assertEquals(HomeActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Rule: only the last tapped country keeps the highlight. */
    @Test
    public void aTapMovesTheHighlight() {
        open();
        cell(0).performClick();
        idle();
        cell(2).performClick();
        idle();

        // The chosen card should take colorPrimary and the card tapped first go back to opaque
        // white, 0xffffffff; the idle after each tap lets the rebinding run before the colours are
        // read.
        int primary = app().getResources().getColor(R.color.colorPrimary);
        CardView chosen = cell(2).cardView, left = cell(0).cardView;
        assertEquals(primary, chosen.getCardBackgroundColor().getDefaultColor());
        assertEquals(0xffffffff, left.getCardBackgroundColor().getDefaultColor());
    }

    /** Rule: Next with no country chosen asks for one and stays. */
    @Test
    public void nextWithoutChoiceAsksAndStays() {
        open();
        screen.findViewById(R.id.next_btn).performClick();

        assertEquals("يرجى اختيار المدينة الخاصة بكم", dialogMessage());
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());
        // An ID of 0 shows that the refused Next saved no country.
        assertEquals(0, (int) MainApplication.sMyPrefs.countrySelectID().get());
    }

    /** Rule: pull to refresh asks again and replaces the grid rather than adding to it. */
    @Test
    public void pullToRefreshReloadsTheGrid() throws Exception {
        open();
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection
        // fetches it and calls onRefresh directly, as a pull gesture would; the test depends on
        // that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.recycler.getSwipeToRefresh())).onRefresh();

        // Two COUNTRIES requests prove the refresh reached the server, and idle lets the reply be
        // bound; a count of 4 rather than 8 shows the grid was replaced, not appended to.
        waitUntil(() -> countryRequests() == 2);
        idle();
        assertEquals(4, screen.recycler.getAdapter().getItemCount());
    }

    /** Error path: with the server down the empty view shows. */
    @Test
    public void serverDownShowsTheEmptyView() {
        // Stopping the host before launch makes the first load fail, so the adapter stays at 0
        // items and the wrapper's empty view is expected to appear.
        host.stop();
        screen = launch(SelectCountryActivity_.intent(app()).get());

        waitUntil(() -> screen.recycler.getEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(0, screen.recycler.getAdapter().getItemCount());
    }
}
