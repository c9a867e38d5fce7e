/*
 * Robolectric tests of the about/contact screen. A @Before step stores the page texts, three
 * social links and a WhatsApp number in the app's preferences, which the screen reads. Each test
 * then launches the activity with or without the IsAboutUS flag. Page text is read from the HTML
 * handed to the WebView, and link buttons are checked through the intent they start. The WhatsApp
 * tests turn on Robolectric's activity check and register handlers first, so which branch the
 * screen takes depends on which handler exists.
 */
package com.app.coupon_basket.modules.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.coupon_basket.AppTestBase;
import com.app.coupon_basket.R;
import com.app.coupon_basket.app.MainApplication;

import org.junit.Before;
import org.junit.Test;

/** Job 18: the about / contact page, its social links and WhatsApp. */
public class AboutUsTest extends AppTestBase {

    /**
     * Must equal the link the screen builds from the stored number when WhatsApp is absent,
     * because the fallback test registers a handler for exactly this intent.
     */
    private static final String WEB_LINK = "https://api.whatsapp.com/send?phone=966500000000";

    @Before
    public void storePages() {
        // HTML fragments, so the checks below can find them verbatim in the loaded page data.
        MainApplication.sMyPrefs.about_us().put("<p>من نحن</p>");
        MainApplication.sMyPrefs.contact_us().put("<p>راسلنا</p>");
        MainApplication.sMyPrefs.facebook().put("https://facebook.example/coupons");
        MainApplication.sMyPrefs.instagram().put("https://instagram.example/coupons");
        MainApplication.sMyPrefs.twitter().put("https://twitter.example/coupons");
        // Stored with a leading 00; the chat test expects the number without it in the jid.
        MainApplication.sMyPrefs.whatsapp().put("00966500000000");
    }

    /** Job 18: the about page shows its title and the stored about text in the web view. */
    @Test
    public void aboutPageShowsTheStoredText() {
        Activity about = launch(AboutUsActivity_.intent(app()).IsAboutUS(true).get());

        assertEquals("عن التطبيق", ((TextView) about.findViewById(R.id.title)).getText().toString());
        String page = pageOf(about);
        assertTrue(page.contains("<p>من نحن</p>"));
        // The about page must not carry the contact text as well.
        assertFalse(page.contains("راسلنا"));
    }

    /** Rule: without the about flag the page is the contact page. */
    @Test
    public void contactPageIsTheDefault() {
        // No IsAboutUS extra is set here, so this exercises the screen's default branch.
        Activity contact = launch(AboutUsActivity_.intent(app()).get());

        assertEquals("إتصل بنا", ((TextView) contact.findViewById(R.id.title)).getText().toString());
        assertTrue(pageOf(contact).contains("<p>راسلنا</p>"));
    }

    /** Job 18: facebook, instagram and twitter open their stored links. */
    @Test
    public void socialButtonsOpenTheirLinks() {
        Activity about = launch(AboutUsActivity_.intent(app()).get());

        about.findViewById(R.id.facebookBtn).performClick();
        assertView("https://facebook.example/coupons", nextStarted());
        about.findViewById(R.id.instagramBtn).performClick();
        assertView("https://instagram.example/coupons", nextStarted());
        about.findViewById(R.id.twitterBtn).performClick();
        assertView("https://twitter.example/coupons", nextStarted());
    }

    /** Job 18: with WhatsApp installed its chat opens on the number without the leading 00. */
    @Test
    public void whatsappOpensTheAppWhenInstalled() {
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no registered activity matches, so the registrations below decide what can start.
        shadowOf(app()).checkActivities(true);
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(whatsapp);
        // The filter lets the conversation activity resolve a plain-text ACTION_SEND in the
        // default category.
        IntentFilter send = IntentFilter.create(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(whatsapp, send);
        Activity about = launch(AboutUsActivity_.intent(app()).get());

        about.findViewById(R.id.whatsappBtn).performClick();

        Intent chat = nextStarted();
        assertEquals("com.whatsapp.Conversation", chat.getComponent().getClassName());
        // The jid is the stored number without its leading 00, followed by the WhatsApp user
        // suffix.
        assertEquals("966500000000@s.whatsapp.net", chat.getStringExtra("jid"));
    }

    /** Rule: without WhatsApp the button opens the web link instead. */
    @Test
    public void whatsappFallsBackToTheWebLink() {
        shadowOf(app()).checkActivities(true);
        // A made-up browser is registered to resolve the VIEW intent for the web link. No WhatsApp
        // component is registered in this test, so the screen has to take the web branch.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(app().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.browser", "com.browser.Main"));
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_LINK)), browser);
        Activity about = launch(AboutUsActivity_.intent(app()).get());

        about.findViewById(R.id.whatsappBtn).performClick();

        assertView(WEB_LINK, nextStarted());
    }

    /** Job 18: the toolbar's back and the page's back button close the page. */
    @Test
    public void backClosesThePage() {
        Activity viaToolbar = launch(AboutUsActivity_.intent(app()).get());
        // Each button gets its own launch, so each finish is checked on a separate activity.
        viaToolbar.findViewById(R.id.toolbar_back).performClick();
        Activity viaButton = launch(AboutUsActivity_.intent(app()).get());
        viaButton.findViewById(R.id.goBackBtn).performClick();

        assertTrue(viaToolbar.isFinishing());
        assertTrue(viaButton.isFinishing());
    }

    private static String pageOf(Activity activity) {
        // Reads the data last passed to loadDataWithBaseURL. If the screen never called it, the
        // shadow holds null and this line throws instead of an assertion failing.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    private static void assertView(String link, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // getDataString compares the whole URI text, query included.
        assertEquals(link, intent.getDataString());
    }
}
