/*
 * Shows either the about-us or the contact-us HTML text in a web view under a matching title, and
 * offers back buttons, links to social accounts and a WhatsApp chat. Both texts are read from
 * shared preferences. The IsAboutUS extra chooses which page appears. The preference values it
 * reads are filled in by the splash screen's constants request.
 */
package com.app.coupon_basket.modules.Setting;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.modules.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {
    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.webView)
    protected WebView webView;


    @Extra
    boolean IsAboutUS;


    @AfterViews
    protected void AfterViews() {
        String data = "";
        if (IsAboutUS) {
            data = MainApplication.sMyPrefs.about_us().get();
            title.setText("عن التطبيق");
        } else {
            data = MainApplication.sMyPrefs.contact_us().get();
            title.setText("إتصل بنا");
        }
        Utils.InitWebData(webView, data, this);
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    @Click(R.id.goBackBtn)
    protected void goBackBtn() {
        super.onBackPressed();
    }


    @Click(R.id.facebookBtn)
    protected void facebookBtn() {
        Utils.OpenLink(this, MainApplication.sMyPrefs.facebook().get());
    }
    @Click(R.id.instagramBtn)
    protected void instagramBtn() {
        Utils.OpenLink(this, MainApplication.sMyPrefs.instagram().get());
    }
    @Click(R.id.twitterBtn)
    protected void twitterBtn() {
        Utils.OpenLink(this, MainApplication.sMyPrefs.twitter().get());
    }
    @Click(R.id.whatsappBtn)
    protected void whatsappBtn() {
        String phone = MainApplication.sMyPrefs.whatsapp().get();
        // A leading international 00 prefix is dropped so the number fits both the jid and the web
        // link; for example, 0012345 becomes 12345. replaceFirst removes the first match, which
        // here is that prefix.
        if (!TextUtils.isEmpty(phone) && phone.startsWith("00")) {
            phone = phone.replaceFirst("00", "");
        }
        try {
            Intent sendIntent = new Intent("android.intent.action.MAIN");
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            // This replaces the MAIN action set in the constructor, so the intent sent is
            // ACTION_SEND with an explicit WhatsApp component and package.
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "");

            sendIntent.putExtra("jid", phone + "@s.whatsapp.net");
            sendIntent.setPackage("com.whatsapp");
            startActivity(sendIntent);
        } catch (Exception e) {
            // WhatsApp app not available: fall back to the web link
            String url = "https://api.whatsapp.com/send?phone=" + phone;
            // This is reached when startActivity throws, such as when no app handles the explicit
            // WhatsApp intent; the number goes to the public send link as the phone query
            // parameter.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }



}
