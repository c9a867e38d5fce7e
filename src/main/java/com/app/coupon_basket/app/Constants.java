/*
 * Holds app-wide constants: the API base URLs, paging keys, date and time patterns, page size and
 * share text. It also provides static date helpers and an error-dialog helper. The date helpers
 * format and parse in an English locale, so digits and month names stay Latin whatever the app
 * language. A null date formats to "", and empty or unparseable text parses to null, so chained
 * calls end in "" instead of throwing on bad input. ErrorMsg reads a JSON error body and shows its
 * error_description through MainApplication.
 */
package com.app.coupon_basket.app;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import retrofit2.Response;

public class Constants {
    /**
     * Ends with a slash so Retrofit resolves relative paths such as "coupons/list" beneath it.
     */
    public static final String BASE_URL = "https://coupons.example/api/api/";
    public static final String URL = "https://coupons.example/";

    public static final String I_PAGE_COUNT = "i_page_count";
    public static final String I_PAGE_NUMBER = "i_page_number";
    public static final String REQUEST_DATE_FORMAT = "yyyy-MM-dd";
    public static final String REQUEST_DATE_FORMAT2 = "dd MMMM yyyy";
    public static final String DISPLAY_DATE_FORMAT = "dd/MM/yyyy";
    public static final String DISPLAY_DATE_FORMAT2 = "dd MMMM";
    public static final String REQUEST_TIME_FORMAT = "HH:mm:ss";
    public static final String REQUEST_TIME_FORMAT2 = "HH:mm";
    public static final String DISPLAY_TIME_FORMAT = "hh:mm a";
    public static final String REQUEST_DATE_FORMAT_2 = "dd-MM-yyyy";
    public static final String DISPLAYDATE_FORMAT2 = "dd MMMM yyyy hh:mm a";
    public static final String DISPLAY_DATE_FORMAT_forDates = "dd MMMM hh:mm a";
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_LOCALE = "US";
    public static final String DISPLAY_DATE_time_FORMAT = "dd/MM/yyyy hh:mm a";
    public static final int PAGE_SIZE = 30;
    public static final int DAY_TO_SHEFT = 3;
    public static String shareBody = "حمل التطبيق من هنا و احصل على المزيد من كوبونات الخصم  https://coupons.example";

    /**
     * Always uses the English locale and the device timezone; a null date yields "".
     */
    public static String GetDateString(Date date, String dateformat) {
        if (date == null) {
            return "";
        } else {
            Locale locale = new Locale("en");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateformat, locale);
            return simpleDateFormat.format(date.getTime());

        }
    }

    /**
     * Same as the two-argument form, but with the caller's language code, e.g. "ar" for Arabic
     * month names.
     */
    public static String GetDateString(Date date, String dateformat, String locales) {
        if (date == null) {
            return "";
        } else {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateformat, new Locale(locales));
            return simpleDateFormat.format(date.getTime());

        }
    }


    public static String GetDateStringForAPI(Date date, String dateformat) {
        if (date == null) {
            return "";
        } else {
            Locale locale = new Locale("en");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateformat, locale);
            return simpleDateFormat.format(date.getTime());

        }
    }

    /**
     * Parses in the device's default timezone, unlike GetDateFromString, which reads the text as
     * UTC. A parse failure is logged and gives null.
     */
    public static Date GetDateFromString2(String dateStr, String dateFormat) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        Locale locale = new Locale("en");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, locale);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date GetDateFromString(String dateStr, String dateFormat) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        }
        Locale locale = new Locale("en");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, locale);
        // Reading the text as UTC yields the absolute instant. Formatting it later with
        // GetDateString uses the device timezone, which converts the time to local.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses dateStr with dateformat as UTC, then formats the result with requestFormat in local
     * time. Empty or unparseable input ends as "" because GetDateString maps null to "".
     */
    public static String GetStringDateFromString(String dateStr, String dateformat, String requestFormat) {
        return GetDateString(GetDateFromString(dateStr, dateformat), requestFormat);
    }

    public static void ErrorMsg(Response response) {
        try {
            // With no response or no error body there is nothing to read, so the generic
            // unexpected-error dialog is shown.
            if (response == null || response.errorBody() == null) {
                MainApplication.ErrorToast();
                return;
            }
            // string() consumes the OkHttp body, so the error body can be read only once.
            String s = response.errorBody().string();
            JSONObject jObjError = new JSONObject(s);
            if (jObjError.has("error_description")) {
                MainApplication.Toast(jObjError.getString("error_description"));
            } else {
                MainApplication.ErrorToast();
            }
        } catch (Exception e) {
            e.printStackTrace();

            MainApplication.ErrorToast();
        }
    }

    public static String GetImagePath(String ImageURL) {
        // Returns the URL unchanged, so image paths are used exactly as given.
        return ImageURL;
    }
}
