/*
 * Robolectric tests of the notifications page inside HomeActivity, run against a seed rewritten
 * for this class. seed() copies the default seed, stamps one notification with a time three hours
 * before now and appends ten older copies. The list is then longer than a screen, and its first
 * row has a known relative time. open() launches home, taps the notifications tab, finds the page
 * fragment and waits until its adapter holds all 13 rows. Both tests start from open() and read
 * the stub server's recorded requests to check the paging parameters the page sends.
 */
package com.app.coupon_basket.modules.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Coupon.CouponDetailsActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.api.CouponApiStub;

/** Job 13: the notifications page (home page 3); the newest (3, coupon 9 at ستايلي) was sent three hours ago. */
public class NotificationsListActivityTest extends AppTestBase {

    /**
     * Holds the rewritten seed file; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Override
    @SuppressWarnings("unchecked")
    protected Path seed() {
        try {
            ObjectMapper json = new ObjectMapper();
            // The seed is parsed as plain maps so rows can be edited without model classes, which
            // is why the unchecked casts are needed.
            Map<String, Object> seed = json.readValue(CouponApiStub.DEFAULT_SEED.toFile(), Map.class);
            List<Map<String, Object>> notifications = (List<Map<String, Object>>) seed.get("notifications");
            // Index 2 is the row the class comment calls the newest. The yyyy-MM-dd HH:mm:ss
            // pattern makes string order match time order, and the stub sorts notifications by
            // that string, newest first. So this row, stamped at now minus three hours in UTC,
            // lands at adapter position 0.
            notifications.get(2).put("dt_created_date", LocalDateTime.now(ZoneOffset.UTC).minusHours(3)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            for (int id = 4; id <= 13; id++) { // ten older ones, more than a screen holds
                // A shallow copy of the first notification keeps its other fields, including its
                // coupon link. The id and date set next make each copy distinct, and their fixed
                // past dates sort behind the row stamped above.
                Map<String, Object> older = new HashMap<>(notifications.get(0));
                older.put("pk_i_id", id);
                older.put("dt_created_date", String.format("2024-01-%02d 12:00:00", id));
                notifications.add(older);
            }
            Path file = folder.newFile().toPath();
            json.writeValue(file.toFile(), seed);
            return file;
        } catch (IOException e) {
            // seed() cannot throw a checked exception, so a failed read or write becomes an
            // AssertionError and fails the test at once.
            throw new AssertionError(e);
        }
    }

    private HomeActivity home;

    private NotificationsListActivity open() {
        home = launch(HomeActivity_.intent(app()).get());
        home.findViewById(R.id.tab_notifications).performClick();
        // The page is found by type among the home screen's fragments rather than by position.
        // findFirst().get() throws if no such fragment was added.
        NotificationsListActivity page = (NotificationsListActivity) home.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof NotificationsListActivity).findFirst().get();
        // The 13 rows are the seeded ones plus the ten copies; with 30 per page they all arrive in
        // the first response.
        waitUntil(() -> page.recycler.getAdapter().getItemCount() == 13);
        return page;
    }

    /** Job 13: pages of 30 notifications with title, message, time ago and market image; a tap opens its coupon. */
    @Test
    public void listsNotificationsAndOpensTheirCoupon() {
        NotificationsListActivity page = open();

        // The first notifications/list request is the page's initial load, so it must ask for page
        // 1 with 30 per page.
        CouponApiStub.Request request = server.requests().stream()
                .filter(r -> r.path.equals("notifications/list")).findFirst().get();
        assertEquals("1", request.param("i_page_number"));
        assertEquals("30", request.param("i_page_count"));
        View row = page.recycler.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ستايلي العيد", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("خصم 40% على أزياء العيد بالكود STYLI40", ((TextView) row.findViewById(R.id.details)).getText().toString());
        // This text follows from the three-hour offset stamped in seed().
        assertEquals("3 hours ago", ((TextView) row.findViewById(R.id.date)).getText().toString());
        SimpleDraweeView image = row.findViewById(R.id.image);
        // The row image is the linked coupon's market image, which the stub turns into an absolute
        // /img/ URL on its own origin.
        assertTrue(image.getController().toString().contains("uri=" + server.baseUrl().replace("/api/", "/img/market-styli.png")));

        row.performClick();
        Intent details = nextStarted();
        assertEquals(CouponDetailsActivity_.class.getName(), details.getComponent().getClassName());
        // The newest notification links coupon 9, and the started intent carries it as a
        // serializable TCoupon under "tCoupon".
        assertEquals(9, ((TCoupon) details.getSerializableExtra("tCoupon")).getPkIId());
    }

    /** Rule: a page whose view is made again lists again from the first page. */
    @Test
    public void aRemadeViewListsFromTheFirstPage() {
        NotificationsListActivity page = open();
        // Scrolling to the last row (position 12) makes the list ask for more. The stub answers
        // page 2 with nothing: it starts from index 30, which is clipped to 13. lastRequest
        // returns the latest call, so it shows that page 2 was requested.
        page.recycler.getRecyclerView().scrollToPosition(12);
        host.settle();
        assertEquals("2", server.lastRequest("notifications/list").param("i_page_number"));

        // Detaching and re-attaching rebuilds the fragment's view while the fragment object stays.
        // commitNow applies each step before the next line runs.
        home.getSupportFragmentManager().beginTransaction().detach(page).commitNow(); // as a return from the back stack
        home.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        waitUntil(() -> page.recycler.getAdapter().getItemCount() == 13);
        // After the rebuild the latest request asks for page 1 again, so paging restarts instead
        // of continuing from page 2.
        assertEquals("1", server.lastRequest("notifications/list").param("i_page_number"));
    }
}
