package com.app.coupon_basket.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.app.coupon_basket.app.MainApplication;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Makes MainApplication.typeface_bold the default typeface of the whole app. It replaces the
 * platform's default typefaces through reflection, so it must run after typeface_bold is loaded and
 * before any view is created.
 */
public class FontsOverride {

    private static final String TAG = "FontsOverride";

    /**
     * The typeface is taken from MainApplication, so the context is not kept.
     */
    public FontsOverride(Context context) {
    }

    /**
     * Each replacement is tried on its own. A platform that refuses one (a missing or protected
     * field) only logs it and the rest still apply.
     */
    public void loadFonts() {
        Typeface typeface = MainApplication.typeface_bold;

        // Typeface.DEFAULT and the other public constants, read by code that asks for them.
        replaceStaticField("DEFAULT", typeface);
        replaceStaticField("DEFAULT_BOLD", typeface);
        replaceStaticField("SANS_SERIF", typeface);
        // What Typeface.create(null, style) falls back to.
        replaceStaticField("sDefaultTypeface", typeface);

        // What Typeface.defaultFromStyle returns for each style.
        try {
            Field field = Typeface.class.getDeclaredField("sDefaults");
            field.setAccessible(true);
            Typeface[] defaults = (Typeface[]) field.get(null);
            for (int i = 0; i < defaults.length; i++) {
                defaults[i] = typeface;
            }
        } catch (Exception e) {
            Log.e(TAG, "sDefaults not replaced", e);
        }

        // The "sans-serif" family that the theme's text appearances ask for by name.
        try {
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            Map<String, Typeface> fontMap = (Map<String, Typeface>) field.get(null);
            fontMap.put("sans-serif", typeface);
        } catch (Exception e) {
            Log.e(TAG, "sSystemFontMap not replaced", e);
        }
    }

    private void replaceStaticField(String fieldName, Typeface typeface) {
        try {
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            Log.e(TAG, fieldName + " not replaced", e);
        }
    }
}
