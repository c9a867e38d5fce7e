package com.app.coupon_basket.modules.Stores;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.modules.Coupon.CouponsListActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.app.coupon_basket.modules.Search.SearchActivity_;

import org.junit.Test;

/** Job 11: the stores page of HomeActivity. */
public class StoresListTest extends AppTestBase {

    private HomeActivity home;
    private StoresListActivity page;

    /** Opens home and taps the stores tab, as a user would. */
    private RecyclerView openStores() {
        home = launch(HomeActivity_.intent(app()).get());
        home.findViewById(R.id.tab_shops).performClick();
        waitUntil(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof StoresListActivity) page = (StoresListActivity) f;
            }
            return page != null && page.recycler != null && page.recycler.getRecyclerView().getChildCount() == 5;
        });
        return page.recycler.getRecyclerView();
    }

    /** Job 11: the grid shows the markets, and a tap opens that store's coupons. */
    @Test
    public void tapOnAStoreOpensItsCoupons() {
        RecyclerView grid = openStores();
        assertEquals("MARKETS", server.lastRequest("constant/list").param("s_key"));

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent next = nextStarted();
        assertEquals(CouponsListActivity_.class.getName(), next.getComponent().getClassName());
        TConstant market = (TConstant) next.getSerializableExtra("market");
        assertEquals(12, market.getPkIId());
        assertEquals("أمازون", market.getSName());
    }

    /** Job 11: back returns to the home page; search opens the search screen. */
    @Test
    public void backAndSearchButtons() {
        openStores();
        page.getView().findViewById(R.id.toolbar_search).performClick();
        assertEquals(SearchActivity_.class.getName(), nextStarted().getComponent().getClassName());

        page.getView().findViewById(R.id.toolbar_back).performClick();
        assertEquals(0, ((ViewPager) home.findViewById(R.id.pager)).getCurrentItem());
    }

    /** Rule: the load-more request the grid makes does not show a store twice. */
    @Test
    public void loadMoreAddsNoDuplicates() {
        openStores();
        waitUntil(() -> server.requests().stream().filter(r -> "MARKETS".equals(r.param("s_key"))).count() == 2
                && !page.recycler.isLoadingMore());

        assertEquals(5, page.recycler.getAdapter().getItemCount());
    }
}
