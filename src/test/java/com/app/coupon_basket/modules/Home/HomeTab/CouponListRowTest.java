package com.app.coupon_basket.modules.Home.HomeTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Coupon.CouponDetailsActivity_;
import com.app.coupon_basket.modules.Coupon.CouponsListActivity;
import com.app.coupon_basket.modules.Coupon.CouponsListActivity_;
import com.app.coupon_basket.recyclerview.DataAdapter;

import org.junit.Before;
import org.junit.Test;

/** Job 8: the coupon row, shown here in the coupons list (first row = coupon 1, NOON10 at نون). */
public class CouponListRowTest extends AppTestBase {

    private CouponsListActivity list;

    @Before
    public void openList() {
        list = launch(CouponsListActivity_.intent(app()).get());
        waitUntil(() -> list.recycler.getAdapter().getItemCount() == 11);
    }

    private View first(int id) {
        View row = list.recycler.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private void copyCode() {
        first(R.id.copyCode).performClick();
        waitUntil(() -> first(R.id.afterUserCode).getVisibility() == View.VISIBLE);
    }

    /** Job 8: copy code puts the code on the clipboard, marks it used once and shows the feedback buttons. */
    @Test
    public void copyCodeMarksTheCouponUsedAndAsksForFeedback() {
        copyCode();

        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NOON10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("1", server.lastRequest("coupons/use").param("i_coupon_id"));
        assertEquals(121, server.usageCount(1));
        assertTrue(server.isUsed("", 1));
        assertEquals(View.GONE, first(R.id.copyCode).getVisibility());
    }

    /** Copy-once rule and feedback: works / doesn't work send b_is_valid 1 / 0; a second copy sends no coupons/use. */
    @Test
    public void feedbackIsSentAndASecondCopyIsNotCountedAgain() {
        copyCode();
        first(R.id.workeBtn).performClick();
        waitUntil(() -> dialogMessage() != null);
        assertEquals("1", server.lastRequest("coupons/feed_back").param("b_is_valid"));
        assertEquals("شكراً لك على ملاحظاتك", dialogMessage());
        assertEquals(View.VISIBLE, first(R.id.copyCode).getVisibility());

        copyCode();
        first(R.id.notWorkeBtn).performClick();
        waitUntil(() -> server.feedback().size() == 2);
        assertEquals("0", server.lastRequest("coupons/feed_back").param("b_is_valid"));
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("coupons/use")).count());
        assertEquals(121, server.usageCount(1));
    }

    /** Job 8: tap opens the details of the row's coupon; shop now opens the market; share offers code and app link. */
    @Test
    public void tapShopNowAndShareLeaveForTheirTargets() {
        first(0).performClick();
        Intent details = nextStarted();
        assertEquals(CouponDetailsActivity_.class.getName(), details.getComponent().getClassName());
        assertEquals(1, ((TCoupon) details.getSerializableExtra("tCoupon")).getPkIId());

        first(R.id.shopNowBtn).performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("https://noon.example/", market.getDataString());

        first(R.id.shareIcon).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String nl = System.lineSeparator();
        assertEquals("نون" + nl + "كود :NOON10" + nl + Constants.shareBody, text);
    }

    /** Job 8: the heart toggles the favorite on the server and switches its icon, twice back to off. */
    @Test
    public void heartTogglesTheFavorite() {
        first(R.id.favoriteBtn).performClick();
        waitUntil(() -> heartIcon() == R.drawable.ic_coupon_favorit_selected);
        assertTrue(server.isFavorite("", 1));
        copyCode(); // rebinds the rows, which show the list's coupons
        assertEquals(R.drawable.ic_coupon_favorit_selected, heartIcon());

        first(R.id.favoriteBtn).performClick();
        waitUntil(() -> heartIcon() == R.drawable.ic_coupon_favorit);
        assertFalse(server.isFavorite("", 1));
        assertEquals("1", server.lastRequest("coupons/favorite").param("i_coupon_id"));
    }

    /** Rule: a heart's reply that comes after its row was bound to another coupon goes to the tapped coupon. */
    @Test
    public void heartReplyGoesToTheTappedCoupon() {
        RecyclerView rows = list.recycler.getRecyclerView();
        whileRepliesWait(() -> {
            first(R.id.favoriteBtn).performClick();
            rows.getAdapter().onBindViewHolder((DataAdapter.ViewHolder) rows.getChildViewHolder(first(0)), 1); // as a scroll recycles it
        });

        waitUntil(() -> ((TCoupon) ((DataAdapter) rows.getAdapter()).getItem(0)).isBFavorite());
        assertEquals(R.drawable.ic_coupon_favorit, heartIcon());
    }

    private int heartIcon() {
        return shadowOf(((ImageView) first(R.id.favoriteBtn)).getDrawable()).getCreatedFromResId();
    }
}
