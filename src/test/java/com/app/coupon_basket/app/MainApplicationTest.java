package com.app.coupon_basket.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.app.coupon_basket.modules.Setting.AboutUsActivity_;
import com.app.coupon_basket.modules.Splash.SplashActivity_;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;

import java.security.Permission;
import java.time.Duration;
import java.util.Locale;

/** Jobs 1 (app start) and 19 (language switch). */
public class MainApplicationTest extends AppTestBase {

    /** Job 1: the manifest's MainApplication_ sets up prefs, bold default font, Fresco, version and "en" locale. */
    @Test
    public void appStartSetsUpTheApplication() {
        assertTrue(app() instanceof MainApplication_);
        assertSame(app(), MainApplication_.getInstance());
        assertNotNull(MainApplication.sMyPrefs);
        assertNotNull(MainApplication.typeface_bold);
        assertSame(MainApplication.typeface_bold, Typeface.DEFAULT);
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals(1, MainApplication.AppVersion);
        assertEquals(new Locale("en"), Locale.getDefault());
    }

    /** Job 19: changeLanguage saves the language and 300 ms later restarts at the splash. */
    @Test
    public void changeLanguageRestartsAtTheSplash() {
        Activity screen = launch(AboutUsActivity_.intent(app()).get());

        Intent restart = restartAfter(() -> MainApplication.changeLanguage(screen, "en"));

        assertEquals(SplashActivity_.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals("en", MainApplication.getLang(app()));
    }

    /** Job 19: the three-argument form restarts at the screen it names. */
    @Test
    public void changeLanguageRestartsAtTheGivenScreen() {
        Activity screen = launch(AboutUsActivity_.intent(app()).get());

        Intent restart = restartAfter(() -> MainApplication.changeLanguage(screen, "ar", HomeActivity_.class));

        assertEquals(HomeActivity_.class.getName(), restart.getComponent().getClassName());
        assertEquals("ar", MainApplication.getLang(app()));
    }

    /** Runs the switch and its 300 ms delay with process exit refused; returns the started intent. */
    @SuppressWarnings("removal")
    private static Intent restartAfter(Runnable languageSwitch) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkPermission(Permission perm, Object context) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit refused"); }
        });
        try {
            languageSwitch.run();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
            assertNull("restarted before 300 ms", nextStarted());
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
                fail("the app did not exit after restarting");
            } catch (SecurityException expected) {
                // the app asked to exit the process, as it does after a restart
            }
        } finally {
            System.setSecurityManager(previous);
        }
        Intent restart = nextStarted();
        assertNotNull(restart);
        return restart;
    }
}
