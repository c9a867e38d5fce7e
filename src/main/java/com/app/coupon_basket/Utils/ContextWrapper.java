package com.app.coupon_basket.Utils;

import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * Locale helper for MainApplication.
 */
public class ContextWrapper {

    /**
     * The first locale of the configuration: getLocales() from Android 7 on, the single locale
     * field before that.
     */
    public static Locale SystemLocale(Configuration config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        } else {
            return config.locale;
        }
    }
}
