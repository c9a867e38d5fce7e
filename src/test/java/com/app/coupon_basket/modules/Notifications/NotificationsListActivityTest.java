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
import java.util.List;
import java.util.Map;

import stubs.api.CouponApiStub;

/** Job 13: the notifications page (home page 3); the newest (3, coupon 9 at ستايلي) was sent three hours ago. */
public class NotificationsListActivityTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Override
    @SuppressWarnings("unchecked")
    protected Path seed() {
        try {
            ObjectMapper json = new ObjectMapper();
            Map<String, Object> seed = json.readValue(CouponApiStub.DEFAULT_SEED.toFile(), Map.class);
            Map<String, Object> newest = ((List<Map<String, Object>>) seed.get("notifications")).get(2);
            newest.put("dt_created_date", LocalDateTime.now(ZoneOffset.UTC).minusHours(3)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            Path file = folder.newFile("seed.json").toPath();
            json.writeValue(file.toFile(), seed);
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Job 13: pages of 30 notifications with title, message, time ago and market image; a tap opens its coupon. */
    @Test
    public void listsNotificationsAndOpensTheirCoupon() {
        HomeActivity home = launch(HomeActivity_.intent(app()).get());
        home.findViewById(R.id.tab_notifications).performClick();
        NotificationsListActivity page = (NotificationsListActivity) home.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof NotificationsListActivity).findFirst().get();
        waitUntil(() -> page.recycler.getAdapter().getItemCount() == 3);

        CouponApiStub.Request request = server.requests().stream()
                .filter(r -> r.path.equals("notifications/list")).findFirst().get();
        assertEquals("1", request.param("i_page_number"));
        assertEquals("30", request.param("i_page_count"));
        View row = page.recycler.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ستايلي العيد", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("خصم 40% على أزياء العيد بالكود STYLI40", ((TextView) row.findViewById(R.id.details)).getText().toString());
        assertEquals("3 hours ago", ((TextView) row.findViewById(R.id.date)).getText().toString());
        SimpleDraweeView image = row.findViewById(R.id.image);
        assertTrue(image.getController().toString().contains("uri=" + server.baseUrl().replace("/api/", "/img/market-styli.png")));

        row.performClick();
        Intent details = nextStarted();
        assertEquals(CouponDetailsActivity_.class.getName(), details.getComponent().getClassName());
        assertEquals(9, ((TCoupon) details.getSerializableExtra("tCoupon")).getPkIId());
    }
}
