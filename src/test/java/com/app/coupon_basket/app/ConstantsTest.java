/*
 * Tests the date helpers and ErrorMsg of Constants with the default zone fixed to Asia/Riyadh,
 * which is UTC+3, so parsing as UTC and parsing in the device zone give different instants. The
 * before and after steps save and restore the JVM-wide default zone and locale, since tests change
 * both. ErrorMsg is checked through the alert dialog it shows on a launched screen.
 */
package com.app.coupon_basket.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.modules.Setting.AboutUsActivity_;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import retrofit2.Response;

import java.time.Instant;
import java.util.Locale;
import java.util.TimeZone;

/** Rules of Constants: date parsing and formatting, and the error message of a failed response. */
public class ConstantsTest extends AppTestBase {

    private TimeZone zone;
    private Locale locale;

    @Before
    public void inRiyadh() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /** Rule: GetDateFromString reads UTC, GetDateFromString2 the device's zone. */
    @Test
    public void parsesAsUtcOrInTheDeviceZone() {
        // 10:30 read as UTC stays 10:30Z. Read in the device zone at UTC+3, the same text is three
        // hours earlier in UTC, 07:30Z.
        assertEquals(Instant.parse("2024-03-15T10:30:00Z"),
                Constants.GetDateFromString("2024-03-15 10:30:00", Constants.DATE_FORMAT).toInstant());
        assertEquals(Instant.parse("2024-03-15T07:30:00Z"),
                Constants.GetDateFromString2("2024-03-15 10:30:00", Constants.DATE_FORMAT).toInstant());
    }

    /** Rule: empty, missing or malformed text parses to null. */
    @Test
    public void badTextParsesToNull() {
        // Four inputs must give null: empty text, null, a slash-separated form that does not match
        // DATE_FORMAT, and text with no digits.
        assertNull(Constants.GetDateFromString("", Constants.DATE_FORMAT));
        assertNull(Constants.GetDateFromString(null, Constants.DATE_FORMAT));
        assertNull(Constants.GetDateFromString("15/03/2024", Constants.DATE_FORMAT));
        assertNull(Constants.GetDateFromString2("", Constants.DATE_FORMAT));
        assertNull(Constants.GetDateFromString2("غداً", Constants.DATE_FORMAT));
    }

    /** Rule: GetDateString formats in English whatever the default locale, and null gives "". */
    @Test
    public void formatsInEnglishAndNullAsEmpty() {
        // The default locale is made Arabic, so an English month name shows that GetDateString
        // ignores it. restore resets the locale afterwards.
        Locale.setDefault(new Locale("ar"));

        assertEquals("15 March 2024",
                Constants.GetDateString(Constants.GetDateFromString("2024-03-15", "yyyy-MM-dd"), "dd MMMM yyyy"));
        assertEquals("", Constants.GetDateString(null, "dd MMMM yyyy"));
    }

    /** Rule: CouponListRow's expiry form gives Arabic month names with Western digits. */
    @Test
    public void arabicExpiryDateHasWesternDigits() {
        // The three-argument form takes a language code. convertNumberToEN then has to leave
        // Western digits around the Arabic month name for the expected text to match.
        String shown = Utils.convertNumberToEN(Constants.GetDateString(
                Constants.GetDateFromString("2030-12-31", "yyyy-MM-dd"), "dd MMMM yyyy", "ar"));

        assertEquals("31 ديسمبر 2030", shown);
    }

    /** Rule: ErrorMsg shows the server's error_description, else the generic error. */
    @Test
    public void errorMsgShowsTheServerDescriptionOrTheGenericError() {
        // A launched screen is needed because ErrorMsg shows an alert dialog, and dialogMessage
        // reads the last one shown.
        launch(AboutUsActivity_.intent(app()).get());
        String generic = app().getString(R.string.unexpected_error);

        // Only an error_description field is shown as it is. A body with only message, a non-JSON
        // body and a null response all fall back to the unexpected_error string.
        Constants.ErrorMsg(error("{\"error_description\":\"الرمز غير صالح\"}"));
        assertEquals("الرمز غير صالح", dialogMessage());
        Constants.ErrorMsg(error("{\"message\":\"x\"}"));
        assertEquals(generic, dialogMessage());
        Constants.ErrorMsg(error("<html>Bad gateway</html>"));
        assertEquals(generic, dialogMessage());
        Constants.ErrorMsg(null);
        assertEquals(generic, dialogMessage());
    }

    /**
     * Every case uses HTTP 400 with a JSON media type, so only the body text differs between them.
     */
    private static Response<Object> error(String body) {
        return Response.error(400, ResponseBody.create(MediaType.parse("application/json"), body));
    }
}
