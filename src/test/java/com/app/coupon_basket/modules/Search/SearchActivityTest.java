/*
 * Robolectric tests of the search screen. searchFor() launches it, types a query, fires the
 * keyboard's search action and waits until the adapter holds results. Both tests start from there,
 * then check the recorded request, the visibility of the box and title, and what tapping a result
 * or reopening the box does. ids() reads result ids straight from the adapter's item list, so the
 * checks do not depend on which rows are laid out.
 */
package com.app.coupon_basket.modules.Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Coupon.CouponDetailsActivity_;
import com.app.coupon_basket.recyclerview.DataAdapter;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import stubs.api.CouponApiStub;

/** Job 14: the search screen. */
public class SearchActivityTest extends AppTestBase {

    /**
     * Casts every adapter item to TCoupon; an item of any other type would throw a
     * ClassCastException here.
     */
    private static List<Integer> ids(SearchActivity search) {
        List<?> items = ((DataAdapter) search.recycler.getAdapter()).getItem();
        return items.stream().map(c -> ((TCoupon) c).getPkIId()).collect(Collectors.toList());
    }

    private SearchActivity searchFor(String query) {
        SearchActivity search = launch(SearchActivity_.intent(app()).get());
        search.searchEdt.setText(query);
        // Sends the IME search action through the edit text's editor-action path, the same route
        // the keyboard's search key takes.
        search.searchEdt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for at least one result, so the query must match a live stored coupon; a query
        // that matches nothing would leave this wait to run out.
        waitUntil(() -> !ids(search).isEmpty());
        host.settle(); // a short result list at once asks for its (empty) next page
        return search;
    }

    /** Job 14: the keyboard's search action asks coupons by name, closes the box and lists them; a result opens details. */
    @Test
    public void searchesByNameAndOpensAResult() {
        SearchActivity search = searchFor("شي إن");

        CouponApiStub.Request request = server.requests().stream()
                .filter(r -> r.path.equals("coupons/list")).findFirst().get();
        // The query goes as s_name, and the stub matches it case-insensitively against coupon
        // name, details and market name. No order_by is sent, so the stub orders matches by id,
        // which is why the results read 7 then 8.
        assertEquals("شي إن", request.param("s_name"));
        assertEquals("30", request.param("i_page_count"));
        assertEquals("1", request.param("i_page_number"));
        assertEquals(List.of(7, 8), ids(search));
        // The box is hidden as INVISIBLE, not GONE, and the title shows in its place.
        assertEquals(View.INVISIBLE, search.searchCardView.getVisibility());
        assertEquals(View.VISIBLE, search.toolbar_title.getVisibility());

        search.recycler.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = nextStarted();
        assertEquals(CouponDetailsActivity_.class.getName(), details.getComponent().getClassName());
        assertEquals(8, ((TCoupon) details.getSerializableExtra("tCoupon")).getPkIId());
    }

    /** Search box toggle and empty-query rule: reopening the box clears the results; searching nothing sends no request. */
    @Test
    public void reopeningTheBoxClearsAndAnEmptyQuerySendsNothing() {
        SearchActivity search = searchFor("العيد");
        // The request count after the first search, which includes the empty next-page call the
        // helper settles for.
        int sent = server.requests().size();

        // Reopening the box with the toolbar search button empties the list at once, before any
        // new request.
        search.findViewById(R.id.toolbar_search).performClick();
        assertEquals(View.VISIBLE, search.searchCardView.getVisibility());
        assertTrue(ids(search).isEmpty());

        search.searchEdt.setText("");
        search.searchEdt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Settles so that any request the empty query might send is recorded before the counts are
        // compared.
        host.settle();
        assertEquals(sent, server.requests().size());
        assertTrue(ids(search).isEmpty());
        // With no items, the recycler shows its empty view.
        assertEquals(View.VISIBLE, search.recycler.getEmptyView().getVisibility());
    }
}
