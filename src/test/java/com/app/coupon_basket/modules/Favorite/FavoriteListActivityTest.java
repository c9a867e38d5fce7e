/*
 * Tests the favorites page of the home screen against a stub coupon server. Each test first posts
 * favorites straight to the stub, then opens the home screen, switches to the favorites tab and
 * waits for one row per favorited coupon. The checks then tap rows and compare three things: the
 * requests the stub recorded, the intents started, and the resource the heart icon was drawn from.
 */
package com.app.coupon_basket.modules.Favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Coupon.CouponDetailsActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.app.coupon_basket.recyclerview.DataAdapter;

import org.junit.Test;

import stubs.api.CouponApiStub;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 12: the favorites page (home page 2) after this device favorited coupons 3 and 7. */
public class FavoriteListActivityTest extends AppTestBase {

    /** Job 12: lists the favorites (coupons/list i_favorite=1); a row opens details; its heart removes the favorite. */
    @Test
    public void listsFavoritesOpensThemAndUnfavorites() throws IOException {
        // Two coupons are favorited, so the page is ready once it lists two rows.
        FavoriteListActivity page = openWith(3, 7);

        // Other pages also ask coupons/list, so the favorites request is told apart by
        // i_favorite=1; get() fails the test if none was sent.
        CouponApiStub.Request request = server.requests().stream()
                .filter(r -> r.path.equals("coupons/list") && "1".equals(r.param("i_favorite"))).findFirst().get();
        assertEquals("1", request.param("i_page_number"));
        assertEquals("30", request.param("i_page_count"));
        // Position 0 holds coupon 3, as the details intent below confirms.
        View row = page.recycler.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("نمشي أزياء", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.performClick();
        Intent details = nextStarted();
        assertEquals(CouponDetailsActivity_.class.getName(), details.getComponent().getClassName());
        assertEquals(3, ((TCoupon) details.getSerializableExtra("tCoupon")).getPkIId());

        ImageView heart = row.findViewById(R.id.favoriteBtn);
        // Every listed row is a favorite, so its heart starts selected.
        assertEquals(R.drawable.ic_coupon_favorit_selected, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        // The unfavorite reply comes asynchronously, so the icon is polled rather than checked at
        // once.
        waitUntil(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.ic_coupon_favorit);
        // Only the tapped coupon loses its favorite; coupon 7 stays on the server.
        assertFalse(server.isFavorite("", 3));
        assertTrue(server.isFavorite("", 7));
        // Rebinding shows that the off icon comes from the coupon's stored state, not just from
        // the tapped view.
        page.recycler.getAdapter().notifyDataSetChanged(); // as a scroll back to the row binds it again
        idle();
        assertEquals(R.drawable.ic_coupon_favorit, heartIcon(page.recycler.getRecyclerView().findViewHolderForAdapterPosition(0).itemView));
    }

    /** Rule: a heart's reply that comes after its row was bound to another coupon goes to the tapped coupon. */
    @Test
    public void heartReplyGoesToTheTappedCoupon() throws IOException {
        FavoriteListActivity page = openWith(3, 7);
        RecyclerView rows = page.recycler.getRecyclerView();
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // Both steps run while replies are held back, so the row is rebound before the heart's
        // reply arrives.
        whileRepliesWait(() -> {
            row.findViewById(R.id.favoriteBtn).performClick();
            // Binding the same holder to position 1 makes the row show coupon 7, as recycling
            // would.
            rows.getAdapter().onBindViewHolder((DataAdapter.ViewHolder) rows.getChildViewHolder(row), 1); // as a scroll recycles it
        });

        // The reply clears the flag on item 0, coupon 3, even though its row now shows coupon 7.
        waitUntil(() -> !((TCoupon) ((DataAdapter) rows.getAdapter()).getItem(0)).isBFavorite());
        // The row now shows coupon 7, which is still a favorite, so its heart stays selected.
        assertEquals(R.drawable.ic_coupon_favorit_selected, heartIcon(row));
    }

    /** Error path: a next page of favorites that fails is asked for again by the next load-more. */
    @Test
    public void aFailedNextPageIsAskedForAgain() throws IOException {
        FavoriteListActivity page = openWith(1, 2, 3, 4, 5, 6, 7, 8, 9, 10);

        assertEquals("2", pageAskedAfterAFailedOne(page.recycler, "coupons/list"));
    }

    /** Favorites the coupons on this device, opens the favorites page and waits until it lists them. */
    private FavoriteListActivity openWith(int... couponIds) throws IOException {
        for (int id : couponIds) {
            favorite(id);
        }
        HomeActivity home = launch(HomeActivity_.intent(app()).get());
        home.findViewById(R.id.tab_favorate).performClick();
        FavoriteListActivity page = (FavoriteListActivity) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FavoriteListActivity).findFirst().get();
        // Compares the adapter's count with the number of ids posted.
        waitUntil(() -> page.recycler.getAdapter().getItemCount() == couponIds.length);
        return page;
    }

    /**
     * Returns the drawable resource id, read through its Robolectric shadow, because an ImageView
     * exposes no resource id itself.
     */
    private static int heartIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.favoriteBtn)).getDrawable()).getCreatedFromResId();
    }

    private void favorite(int couponId) throws IOException {
        // Favorites the coupon directly with a form-encoded POST, with no UI involved; the 200
        // check stops the test at setup if the stub refuses.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "coupons/favorite").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.getOutputStream().write(("i_coupon_id=" + couponId).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        post.disconnect();
    }
}
