/*
 * Exercises one store's coupon list over a seed written here: ids 1–32 belong to store 10 with no
 * uses, and 33 and 34 belong to store 11 with 5 and 9 uses, all expiring on 2030-12-31. open
 * builds the store TConstant from the server, launches with order_by 2 and waits for the first
 * items, and ids reads the adapter's coupons in the order shown. The paging test relies on order 2
 * putting more-used coupons first, with ties in id order, and on a page size of 30.
 */
package com.app.coupon_basket.modules.Coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Search.SearchActivity_;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import stubs.api.CouponApiStub;

/** Job 9: the coupons list, over store 10 with coupons 1–32 (no uses) and store 11 with 33 (5 uses) and 34 (9). */
public class CouponsListActivityTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Override
    protected Path seed() {
        // Each row is built from its id: 33 gets 5 uses, 34 gets 9 and all others 0, and ids above
        // 32 go to store 11, the rest to store 10.
        String coupons = IntStream.rangeClosed(1, 34).mapToObj(id -> String.format(
                "{\"pk_i_id\":%d,\"i_usage_count\":%d,\"dt_expiry_date\":\"2030-12-31\","
                        + "\"fk_i_market_id\":%d,\"b_enabled\":true}",
                id, id == 33 ? 5 : id == 34 ? 9 : 0, id > 32 ? 11 : 10)).collect(Collectors.joining(","));
        String json = "{\"constants\":[{\"pk_i_id\":10,\"s_key\":\"MARKETS\",\"s_name\":\"A\",\"b_enabled\":true},"
                + "{\"pk_i_id\":11,\"s_key\":\"MARKETS\",\"s_name\":\"B\",\"b_enabled\":true}],\"coupons\":[" + coupons + "]}";
        try {
            // Files.write returns the path it wrote, so it is returned directly; an IOException
            // becomes an AssertionError, so a failed seed fails the test.
            return Files.write(folder.newFile().toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private CouponsListActivity open(int market) {
        TConstant store = new ObjectMapper().convertValue(server.constant(market), TConstant.class);
        CouponsListActivity list = launch(CouponsListActivity_.intent(app()).market(store).order_by(2).get());
        // Waits until the first page has been bound into the adapter, since the load is
        // asynchronous.
        waitUntil(() -> !ids(list).isEmpty());
        return list;
    }

    private static List<Integer> ids(CouponsListActivity list) {
        List<Integer> ids = new ArrayList<>();
        // The adapter's items are untyped, so each one is cast to TCoupon to read its id.
        for (Object coupon : ((DataAdapter) list.recycler.getAdapter()).getItem()) {
            ids.add(((TCoupon) coupon).getPkIId());
        }
        return ids;
    }

    /** Job 9: the store and order handed in are sent with the first page of 30, and its coupons are listed. */
    @Test
    public void listsTheFirstPageOfAStoreInTheGivenOrder() {
        CouponsListActivity list = open(11);

        CouponApiStub.Request request = server.requests().stream().filter(r -> r.path.equals("coupons/list")).findFirst().get();
        assertEquals("11", request.param("i_market_id"));
        assertEquals("2", request.param("order_by"));
        assertEquals("30", request.param("i_page_count"));
        assertEquals("1", request.param("i_page_number"));
        // Coupon 34, with 9 uses, is listed before 33, with 5, under order 2.
        assertEquals(List.of(34, 33), ids(list));
    }

    /** Paging rules: load more appends page 2 without the coupon it repeats, an empty page ends load-more, refresh restarts at page 1. */
    @Test
    public void loadMoreSkipsRepeatsStopsWhenEmptyAndRefreshStartsOver() throws IOException {
        CouponsListActivity list = open(10);
        assertEquals(30, ids(list).size());
        // With one use, 31 now sorts first on the server, so the server order becomes 31, 1 to 30,
        // then 32, and page 2 holds 30 and 32. The list keeps 30 once and appends 32; 31 stays
        // absent until the refresh.
        useOnAnotherDevice(31); // 31 now sorts first, so page 2 starts with 30 again
        RecyclerView recycler = list.recycler.getRecyclerView();

        // Position 29 is the last of the 30 shown items; reaching it triggers load-more, and
        // settle lets the request and the binding finish.
        recycler.scrollToPosition(29); // reaching the end asks for more
        host.settle();
        assertEquals("2", server.lastRequest("coupons/list").param("i_page_number"));
        List<Integer> expected = IntStream.rangeClosed(1, 30).boxed().collect(Collectors.toList());
        expected.add(32);
        assertEquals(expected, ids(list));

        // Position 30 is now the last item, 32, so page 3 is asked for, and it comes back empty.
        recycler.scrollToPosition(30);
        host.settle();
        assertEquals("3", server.lastRequest("coupons/list").param("i_page_number"));
        recycler.scrollToPosition(0);
        host.settle();
        // Reaching the end again after the empty page sends no request, so the count of
        // coupons/list requests stays at 3.
        recycler.scrollToPosition(30); // page 3 was empty: no more pages are asked
        host.settle();
        assertEquals(3, server.requests().stream().filter(r -> r.path.equals("coupons/list")).count());

        recycler.scrollToPosition(0);
        // Refresh asks for page 1 again and replaces the list, so 31 comes first and there are 30
        // items, not 31 plus the old ones.
        list.onRefresh();
        waitUntil(() -> ids(list).indexOf(31) == 0);
        assertEquals("1", server.lastRequest("coupons/list").param("i_page_number"));
        assertEquals(30, ids(list).size());
    }

    /** Error path: a next page that fails is asked for again by the next load-more. */
    @Test
    public void aFailedNextPageIsAskedForAgain() throws IOException {
        CouponsListActivity list = open(10);
        // After one page fails, the next load-more is expected to ask for page 2 again rather than
        // skip to page 3.
        assertEquals("2", pageAskedAfterAFailedOne(list.recycler, "coupons/list"));
    }

    /** Job 9: search opens the search screen; back closes the list. */
    @Test
    public void searchOpensSearchAndBackFinishes() {
        CouponsListActivity list = open(11);

        list.findViewById(R.id.toolbar_search).performClick();
        assertEquals(SearchActivity_.class.getName(), nextStarted().getComponent().getClassName());

        list.findViewById(R.id.toolbar_back).performClick();
        assertTrue(list.isFinishing());
    }

    private void useOnAnotherDevice(int couponId) throws IOException {
        // Posts coupons/use directly, with another device's X-Client-Device-UDID header, so the
        // server counts a use that the app did not make; the 200 check confirms the use was
        // accepted before the test goes on.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "coupons/use").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("X-Client-Device-UDID", "another-device");
        post.setDoOutput(true);
        post.getOutputStream().write(("i_coupon_id=" + couponId).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        post.disconnect();
    }
}
