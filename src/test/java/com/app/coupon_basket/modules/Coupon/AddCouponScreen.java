/*
 * Wraps a launched AddCouponActivity so tests can act on it as a user would. open starts the form
 * and waits until a store row exists, row finds a list row by its name text, and tap and click
 * press views. pickDate drives the date dialog. Every action that clicks ends with idle, so the
 * handlers it posts have run on the main looper before the test looks at the result.
 */
package com.app.coupon_basket.modules.Coupon;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.AppHost;
import com.app.coupon_basket.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Fills the add-coupon form the way a user does, for the add-coupon tests. */
final class AddCouponScreen {

    final AddCouponActivity activity;

    AddCouponScreen(AddCouponActivity activity) {
        this.activity = activity;
    }

    /** Opens the form and waits until the store list shows the given store. */
    static AddCouponScreen open(String store) {
        AddCouponScreen form = new AddCouponScreen((AddCouponActivity) AppHost.launch(
                AddCouponActivity_.intent(RuntimeEnvironment.getApplication()).get()));
        AppHost.waitUntil(() -> form.row(R.id.recyclerStore, store) != null);
        return form;
    }

    /** The laid-out row of the list showing name, or null. */
    View row(int listId, String name) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring and laying the list out here, 2000 wide and at most 1000 high, creates its
        // child rows before they are searched; rows that would fall below that height are not
        // created and so are not found.
        list.measure(MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        list.layout(0, 0, 2000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row must contain a TextView with id name; contentEquals compares the
            // CharSequence text with the wanted name.
            if (name.contentEquals(((TextView) row.findViewById(R.id.name)).getText())) {
                return row;
            }
        }
        return null;
    }

    void tap(int listId, String name) {
        // Waits first because the list data may still be loading, then looks the row up again,
        // since the row found while waiting is not kept.
        AppHost.waitUntil(() -> row(listId, name) != null);
        row(listId, name).performClick();
        idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    EditText field(int id) {
        return activity.findViewById(id);
    }

    void type(int id, String text) {
        field(id).setText(text);
    }

    /** Link, code, discount, name, details and e-mail. */
    void fill(String name, String discount) {
        type(R.id.edtStoreLink, "https://store.example/offer");
        // The code is derived from the discount, so a discount of "25" gives the code "SAVE25",
        // which the add test later finds stored.
        type(R.id.edtCouponCode, "SAVE" + discount);
        type(R.id.edtDiscountPercentage, discount);
        type(R.id.edtName, name);
        type(R.id.edtDetails, "خصم على كل المنتجات");
        type(R.id.edtEmail, "user@mail.example");
    }

    /** Opens the date picker and confirms the date. */
    void pickDate(LocalDate date) {
        click(R.id.edtExpirationDate);
        // The picker is taken as the latest dialog, so the click on the expiration field must be
        // what opens it.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0 while LocalDate's count from 1, so 31 December is passed
        // as month 11.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
