package com.app.coupon_basket.modules.Coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

/** Job 15's error path: a form the app accepts but the server refuses. */
public class AddCouponRefusedTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Store 1 and country 2 are listed, but the server resolves id 1 to a country and id 2 to a
     * store, so it refuses both, as when they were removed after the lists loaded.
     */
    @Override
    protected Path seed() {
        String row = "{\"pk_i_id\":%d,\"s_key\":\"%s\",\"s_name\":\"%s\",\"s_extra_2\":\"/img/x.png\",\"b_enabled\":true}";
        String json = "{\"constants\":[" + String.format(row, 1, "COUNTRIES", "السعودية") + ","
                + String.format(row, 1, "MARKETS", "نون") + "," + String.format(row, 2, "MARKETS", "نمشي") + ","
                + String.format(row, 2, "COUNTRIES", "الكويت") + "]}";
        try {
            Path seed = folder.newFile("seed.json").toPath();
            Files.write(seed, json.getBytes(StandardCharsets.UTF_8));
            return seed;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Rule: server errors for store, countries and date share one dialog; a field's error shows on its field. */
    @Test
    public void serverErrorsShowInADialogAndOnTheirFields() {
        AddCouponScreen form = AddCouponScreen.open("نون");
        form.tap(R.id.recyclerStore, "نون");
        form.fill("عرض مرفوض", "500");
        form.tap(R.id.recyclerCountry, "الكويت");
        form.pickDate(LocalDate.now().plusDays(5));
        form.click(R.id.actionBtn);

        waitUntil(() -> form.field(R.id.edtDiscountPercentage).getError() != null);
        assertEquals("نسبة الخصم يجب أن تكون رقماً من 1 إلى 100", form.field(R.id.edtDiscountPercentage).getError().toString());
        assertEquals("المتجر المختار غير موجود" + System.lineSeparator() + "يرجى اختيار دول صحيحة", dialogMessage());
        assertNull(form.field(R.id.edtName).getError());
        assertNull(nextStarted());
        assertTrue(server.coupons().isEmpty());
    }
}
