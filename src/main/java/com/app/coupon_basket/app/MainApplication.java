/*
 * Application subclass that holds process-wide state, which other classes read through static
 * fields. That state is the context, the current BaseActivity that owns message dialogs, a bold
 * typeface, the MyPrefs_ accessor and the version code. It applies the stored language before the
 * base context attaches, and loads fonts and Fresco on creation. Its Toast helpers show dialogs on
 * the current activity. A language change saves the code under "Language" in the default shared
 * preferences. It then relaunches a screen and exits the process, so resources reload in the new
 * locale.
 */
package com.app.coupon_basket.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.ContextWrapper;
import com.app.coupon_basket.Utils.FontsOverride;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.modules.Splash.SplashActivity_;
import com.app.coupon_basket.modules.base.BaseActivity;

import java.util.Locale;

import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EApplication
public class MainApplication extends Application {
    /**
     * Set in onCreate; saveLang and ErrorToast depend on it, so they work only after onCreate has
     * run.
     */
    public static Context sContext;
    /**
     * Owner of the dialogs shown by the Toast helpers, and the activity BaseCallback finishes on
     * logout; null until setBaseActivity is called.
     */
    public static BaseActivity baseActivity;
    public static Typeface typeface_bold;
    /**
     * Accessor for the MyPrefs keys; HeaderInterceptor reads the token, device and country values
     * from it.
     */
    @Pref
    public static MyPrefs_ sMyPrefs;
    /**
     * Version code from the package info; stays 0 if the lookup fails.
     */
    public static int AppVersion;

    public MainApplication() {
        Log.i("upGradeReceiver", " MainApplication");
    }

    @Override
    protected void attachBaseContext(Context base) {

        // The stored locale is pushed into the base context's resources before attaching, so the
        // application starts in the saved language.
        checkLocale(base);
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, after super, so secondary dex files are
        // loaded before onCreate needs their classes.
        MultiDex.install(this);


    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("upGradeReceiver", " before onCreate");
        super.onCreate();
        Log.i("upGradeReceiver", " after onCreate");

        // Must be set before anything calls saveLang, ErrorToast or other helpers that need a
        // context.
        sContext = this;

        AssetManager assetManager = getAssets();
        ISlocaleArabic(MainApplication.this);
        // Loaded once here and shared through the static typeface_bold field.
        typeface_bold = Typeface.createFromAsset(assetManager, "fonts/ajannat_lt_bold.ttf");
        new FontsOverride(MainApplication.this).loadFonts();

        FrescoHelper.init(this);
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            AppVersion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    public static BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public static void setBaseActivity(BaseActivity baseActivity) {
        MainApplication.baseActivity = baseActivity;
    }

    public static void Toast(String strMsg) {
        Toast(strMsg, 1);
    }

    /**
     * Commas become line breaks, so a message "a,b" shows as two lines. The type passes unchanged
     * to Utils.showOkDialog; the one-argument overload uses type 1.
     */
    public static void Toast(String strMsg, int type) {
        if (!TextUtils.isEmpty(strMsg))
            strMsg = strMsg.replace(",", System.getProperty("line.separator"));
        Utils.showOkDialog(getBaseActivity(), "", strMsg, type);

    }

    public static void Toast(String strTitle, String strMsg, int type, Runnable runnable) {
        if (!TextUtils.isEmpty(strMsg))
            strMsg = strMsg.replace(",", System.getProperty("line.separator"));
        Utils.showOkDialog(getBaseActivity(), strTitle, strMsg, type, runnable);
    }

    public static void Toast(String strMsg, int type, Runnable runnable) {
        if (!TextUtils.isEmpty(strMsg))
            strMsg = strMsg.replace(",", System.getProperty("line.separator"));
        Utils.showOkDialogWithAction(getBaseActivity(), runnable, strMsg, type);

    }

    public static void Toast2(String strMsg, int type, Runnable runnable) {
        if (!TextUtils.isEmpty(strMsg))
            strMsg = strMsg.replace(",", System.getProperty("line.separator"));
        Utils.showOkDialogWithAction2(getBaseActivity(), runnable, strMsg, type);
    }

    public static void ErrorToast() {
        // Shows the localized unexpected_error string, which needs sContext to be set.
        Toast(sContext.getString(R.string.unexpected_error));
    }


    // Method to set language into app sharedPrefs
    public static void changeLanguage(final Context context) {
        // Toggles the language: Arabic switches to English, and anything else, including no saved
        // choice, switches to Arabic.
        if (ISlocaleArabic(context)) {
            saveLang("en");
        } else {
            saveLang("ar");
        }
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        changeLang((BaseActivity) context);
    }

    public static void changeLanguage(final Context context, String lang) {
        saveLang(lang);
        changeLang((BaseActivity) context);
    }

    public static void changeLanguage(final Context context, String lang, Class<?> className) {
        saveLang(lang);
        changeLang((BaseActivity) context, className);
    }



    public static boolean ISlocaleArabic(Context context) {

        // Compares the saved code case-insensitively; with no saved choice, getLang's default
        // makes this false.
        if (getLang(context).equalsIgnoreCase("ar")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Builds a fresh Configuration carrying only the locale, makes that locale the JVM default and
     * applies it to the context's resources. It falls back to English when nothing is saved.
     */
    public static void checkLocale(Context context) {
        Configuration config = new Configuration();
        String mLang = getLang(context);
        if (TextUtils.isEmpty(mLang)) {
            mLang = "en";
        }
        if (!TextUtils.isEmpty(mLang)) {
            final Locale locale = new Locale(mLang);
            Locale.setDefault(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(locale);
                // Both setLocale and the legacy locale field are set, so framework code that reads
                // either one sees the same locale.
                config.locale = locale;
            } else {
                try {
                    config.setLocale(locale);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                config.locale = locale;
            }
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        } else {
            Locale locale = ContextWrapper.SystemLocale(context.getResources().getConfiguration());

            final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            final SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putString("Language", locale.getLanguage().toLowerCase());
            editor.apply();
        }


    }

    // Method to get selected language from app sharedPrefs
    public static String getLang(Context context) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" when nothing is saved, which checkLocale treats as English.
        return sharedPrefs.getString("Language", "");
    }

    public static void saveLang(String lang) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(sContext);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Stored under the same "Language" key that getLang reads.
        editor.putString("Language", lang);
        editor.apply();
    }


    /*
     * Restarts the app from the splash screen so the new language takes effect
     */
    public static void changeLang(final Activity activity) {

        // Posted to the main looper with a 300 ms delay, so the restart runs on the UI thread
        // whoever calls it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                // The splash activity is started and then the process exits. The splash therefore
                // comes up in a new process, where attachBaseContext applies the saved language
                // from scratch.
                Intent intent = new Intent(activity, SplashActivity_.class);
                // Zero transitions around finish and start suppress the screen animations, so the
                // restart looks instant.
                activity.overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent);
                Runtime.getRuntime().exit(0);
            }
        }, 300);


    }

    /**
     * Same restart as above, but into the given activity class instead of the splash screen.
     */
    public static void changeLang(final Activity activity, Class<?> className) {

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(activity, className);
                activity.overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent);
                Runtime.getRuntime().exit(0);
            }
        }, 300);


    }
}
