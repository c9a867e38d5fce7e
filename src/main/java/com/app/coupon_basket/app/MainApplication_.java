package com.app.coupon_basket.app;

/**
 * Subclass that fills the @Pref field before MainApplication's own onCreate runs. This is the
 * class the manifest names as the application.
 */
public final class MainApplication_ extends MainApplication {

    private static MainApplication INSTANCE;

    /**
     * The running application, or null before its onCreate.
     */
    public static MainApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        // The instance and the preferences are set first, so MainApplication.onCreate and every
        // activity after it can use them.
        INSTANCE = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        sMyPrefs = new MyPrefs_(this);
    }
}
