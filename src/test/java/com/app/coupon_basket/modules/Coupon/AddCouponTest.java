/*
 * Covers adding a coupon through AddCouponScreen against the stub server. Each test opens the
 * form, fills it and submits with actionBtn, then checks the posted coupons/add request and what
 * the server stored, or else the message that stopped the form. submit clears the field errors,
 * presses the button, and reports either the alert's text, dismissing the alert, or every field
 * showing an error, so one test can step through the checks field by field. The assertions assume
 * the seed lists store نمشي as id 11 and the three named countries as ids 1, 3 and 4.
 */
package com.app.coupon_basket.modules.Coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.recyclerview.DataAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import stubs.api.CouponApiStub;

/** Job 15, adding a coupon: listed or new store, the form's checks in their order. */
public class AddCouponTest extends AppTestBase {

    /**
     * Thirty days ahead keeps the date in the future whenever the test runs; it is compared as
     * dd-MM-yyyy in the request and in ISO form in the stored coupon.
     */
    private static final LocalDate EXPIRY = LocalDate.now().plusDays(30);

    /** Job 15: a listed store, two countries and a date are posted; the server holds the coupon; status screen. */
    @Test
    public void couponForAListedStoreIsSentAndStored() {
        AddCouponScreen form = AddCouponScreen.open("نمشي");
        form.tap(R.id.recyclerStore, "نمشي");
        form.fill("خصم الصيف", "25");
        form.tap(R.id.recyclerCountry, "الكويت");
        form.tap(R.id.recyclerCountry, "السعودية");
        form.pickDate(EXPIRY);
        form.click(R.id.actionBtn);

        // The reply arrives asynchronously, so the test waits for any started activity before
        // checking which one it is.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(AddCouponStatusActivity_.class.getName(), nextStarted().getComponent().getClassName());
        CouponApiStub.Request sent = server.lastRequest("coupons/add");
        assertEquals("11", sent.param("i_market_id"));
        assertNull(sent.param("s_market_name"));
        // The countries were tapped as id 3 and then id 1, and are expected as "1,3", not in tap
        // order.
        assertEquals("1,3", sent.param("s_countries_ids"));
        assertEquals(EXPIRY.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), sent.param("dt_expiry_date"));
        assertEquals("user@mail.example", sent.param("s_user_email"));
        Map<String, Object> stored = server.couponByName("خصم الصيف");
        // Stored values come back as parsed JSON numbers, so reading them through Number.intValue
        // avoids depending on their exact boxed type.
        assertEquals(11, ((Number) stored.get("fk_i_market_id")).intValue());
        assertEquals("SAVE25", stored.get("s_code"));
        assertEquals(25, ((Number) stored.get("i_discount")).intValue());
        assertEquals("خصم على كل المنتجات", stored.get("s_details"));
        assertEquals("https://store.example/offer", stored.get("s_market_url"));
        assertEquals("1,3", stored.get("s_countries_ids"));
        assertEquals(EXPIRY.toString(), stored.get("dt_expiry_date"));
    }

    /** Job 15, new-store tab: the typed name is sent instead of the store picked before, and the server creates that store. */
    @Test
    public void couponForANewStoreSendsItsName() {
        AddCouponScreen form = AddCouponScreen.open("نون");
        form.tap(R.id.recyclerStore, "نون");
        // A listed store was tapped before switching tabs, so the absent i_market_id shows that
        // the typed name replaces the earlier pick rather than being sent beside it.
        form.click(R.id.newStoreTab);
        form.type(R.id.edtStoreName, "متجر الورد");
        form.fill("ورد الربيع", "15");
        form.tap(R.id.recyclerCountry, "مصر");
        form.pickDate(EXPIRY);
        form.click(R.id.actionBtn);

        waitUntil(() -> server.couponByName("ورد الربيع") != null);
        assertNull(server.lastRequest("coupons/add").param("i_market_id"));
        assertEquals("متجر الورد", server.couponByName("ورد الربيع").get("s_market_name"));
        assertEquals("4", server.couponByName("ورد الربيع").get("s_countries_ids"));
    }

    /** Rule: the checks run in order, each stopping the form with its own message, and nothing is sent. */
    @Test
    public void checksRunInOrderWithTheirMessages() {
        AddCouponScreen form = AddCouponScreen.open("نون");
        // submit reports a field error as its resource entry name, then "=", then the error, so
        // replacing X gives for example "edtStoreName=" followed by the required text.
        String required = "edtX=هذا الحقل مطلوب";

        assertEquals("يرجى إختيار المتجر", submit(form));
        form.click(R.id.newStoreTab);
        // A name made only of spaces is expected to count as empty.
        form.type(R.id.edtStoreName, "   ");
        assertEquals(required.replace("X", "StoreName"), submit(form));
        form.type(R.id.edtStoreName, "متجر الورد");
        assertEquals(required.replace("X", "StoreLink"), submit(form));
        form.type(R.id.edtStoreLink, "https://store.example");
        assertEquals(required.replace("X", "CouponCode"), submit(form));
        form.type(R.id.edtCouponCode, "ROSE");
        assertEquals(required.replace("X", "DiscountPercentage"), submit(form));
        form.type(R.id.edtDiscountPercentage, "10");
        assertEquals(required.replace("X", "Name"), submit(form));
        form.type(R.id.edtName, "ورد");
        assertEquals(required.replace("X", "Details"), submit(form));
        form.type(R.id.edtDetails, "تفاصيل");
        // The date is checked before the countries, and the e-mail is checked last, after a
        // country has been chosen.
        assertEquals("يرجى إختيار تاريخ صلاحية الكوبون", submit(form));
        form.pickDate(EXPIRY);
        assertEquals("يرجى إختيار الدول التي يعمل بها الكوبون", submit(form));
        form.tap(R.id.recyclerCountry, "مصر");
        assertEquals(required.replace("X", "Email"), submit(form));
        form.type(R.id.edtEmail, "user@");
        assertEquals("edtEmail=البريد الالكتروني غير صحيح", submit(form));
        // A second tap on the same country deselects it, so the countries check stops the form
        // again even though every other field is valid.
        form.tap(R.id.recyclerCountry, "مصر");
        assertEquals("يرجى إختيار الدول التي يعمل بها الكوبون", submit(form));
        // No step reached the server: no coupons/add request was logged.
        assertNull(server.lastRequest("coupons/add"));
    }

    /** Rule: a submit before the lists have come asks for a store, then, on the new-store tab, for countries. */
    @Test
    public void submitBeforeTheListsComeAsksForThem() {
        // Replies are held back, so both lists are still empty while the form is used; the form is
        // launched directly because open would wait for a store row that never comes.
        whileRepliesWait(() -> {
            AddCouponScreen form = new AddCouponScreen(launch(AddCouponActivity_.intent(app()).get()));
            assertEquals("يرجى إختيار المتجر", submit(form));
            form.click(R.id.newStoreTab);
            form.type(R.id.edtStoreName, "متجر الورد");
            form.fill("ورد", "10");
            form.pickDate(EXPIRY);
            assertEquals("يرجى إختيار الدول التي يعمل بها الكوبون", submit(form));
        });
    }

    /** Rule: a country row bound again to another country shows that country's selection. */
    @Test
    public void aReboundCountryRowShowsItsOwnSelection() {
        AddCouponScreen form = AddCouponScreen.open("نون");
        form.tap(R.id.recyclerCountry, "مصر");
        View row = form.row(R.id.recyclerCountry, "مصر");
        RecyclerView list = form.activity.findViewById(R.id.recyclerCountry);
        int other = list.getChildAdapterPosition(form.row(R.id.recyclerCountry, "الكويت"));

        // Binding the selected row's holder to Kuwait's position imitates recycling; the row must
        // show Kuwait unselected rather than keep Egypt's selection.
        list.getAdapter().onBindViewHolder((DataAdapter.ViewHolder) list.getChildViewHolder(row), other); // as a scroll recycles it
        assertEquals("الكويت", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertFalse(row.findViewById(R.id.name).isSelected());
    }

    /** Submits and says what stopped the form: the dialog's message, or every field showing an error. */
    private static String submit(AddCouponScreen form) {
        int[] fields = {R.id.edtStoreName, R.id.edtStoreLink, R.id.edtCouponCode, R.id.edtDiscountPercentage,
                R.id.edtName, R.id.edtDetails, R.id.edtExpirationDate, R.id.edtEmail};
        // Errors left over from an earlier submit would otherwise be reported as if this submit
        // had raised them.
        for (int id : fields) {
            form.field(id).setError(null);
        }
        form.click(R.id.actionBtn);
        // A dialog wins: when one shows, the fields are not read, and the dialog is dismissed so
        // the next step starts with no dialog open.
        String message = dialogMessage();
        if (message != null) {
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            return message;
        }
        StringBuilder errors = new StringBuilder();
        for (int id : fields) {
            EditText field = form.field(id);
            if (field.getError() != null) {
                // Joins the errors with ", ", so two failing fields give "edtA=…, edtB=…" in the
                // order of the fields array.
                errors.append(errors.length() == 0 ? "" : ", ")
                        .append(app().getResources().getResourceEntryName(id)).append('=').append(field.getError());
            }
        }
        return errors.toString();
    }
}
