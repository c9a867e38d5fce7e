package com.app.coupon_basket.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.app.coupon_basket.app.MainApplication;

import java.util.Date;

/**
 * Helpers shared by the screens: message dialogs, links, web content, dates, digits, sizes, the
 * keyboard and form checks.
 */
public class Utils {

    /**
     * Kinds of check done by Valed. general only requires text; email also requires an e-mail
     * address.
     */
    public enum Type {
        general, email
    }

    /**
     * Shows msg in a dialog with one OK button on activity. Nothing shows when activity is null.
     * type 2 is the success form, any other value the default form.
     */
    public static void showOkDialog(Activity activity, String title, String msg, int type) {
        showDialog(activity, title, msg, type, null, true);
    }

    /**
     * Same dialog; runnable runs when OK is pressed, but not when the dialog is cancelled with
     * Back.
     */
    public static void showOkDialog(Activity activity, String title, String msg, int type, Runnable runnable) {
        showDialog(activity, title, msg, type, runnable, true);
    }

    /**
     * Untitled dialog; runnable runs when OK is pressed, but not when the dialog is cancelled with
     * Back.
     */
    public static void showOkDialogWithAction(Activity activity, Runnable runnable, String msg, int type) {
        showDialog(activity, "", msg, type, runnable, true);
    }

    /**
     * Untitled dialog that Back and outside taps cannot close, so it ends only through OK and
     * runnable always runs.
     */
    public static void showOkDialogWithAction2(Activity activity, Runnable runnable, String msg, int type) {
        showDialog(activity, "", msg, type, runnable, false);
    }

    /**
     * An empty title is replaced by the app's name, so the header and the type's icon always show:
     * a check mark for type 2, the information icon otherwise.
     */
    private static void showDialog(Activity activity, String title, String msg, int type, final Runnable runnable, boolean cancelable) {
        if (activity == null) {
            return;
        }
        CharSequence dialogTitle = title;
        if (TextUtils.isEmpty(dialogTitle)) {
            dialogTitle = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(dialogTitle)
                .setIcon(type == 2 ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_dialog_info)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /**
     * Opens url in whatever app handles it, usually the browser. An empty or null url does
     * nothing.
     */
    public static void OpenLink(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Loads the HTML text into webView, right to left in Arabic and left to right otherwise, with
     * the app's bold font from assets.
     */
    public static void InitWebData(WebView webView, String html, Context context) {
        String direction = MainApplication.ISlocaleArabic(context) ? "rtl" : "ltr";
        String page = "<html dir=\"" + direction + "\"><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>@font-face {font-family: app_font; src: url(\"fonts/ajannat_lt_bold.ttf\");}"
                + " body {font-family: app_font; margin: 0; word-wrap: break-word;}</style>"
                + "</head><body>" + html + "</body></html>";
        // The asset base URL lets the page load the font file.
        webView.loadDataWithBaseURL("file:///android_asset/", page, "text/html", "UTF-8", null);
    }

    /**
     * Time from date to now in words, in the current language, e.g. "5 minutes ago", with Western
     * digits. A null date gives "".
     */
    public static String Ago(Date date) {
        if (date == null) {
            return "";
        }
        CharSequence ago = DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS);
        return convertNumberToEN(ago.toString());
    }

    /**
     * Turns Arabic-Indic (U+0660 to U+0669) and Persian (U+06F0 to U+06F9) digits into 0 to 9 and
     * leaves every other character as it is. null stays null.
     */
    public static String convertNumberToEN(String number) {
        if (number == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + (c - '\u06F0'));
            }
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * dp converted to pixels for the screen's density, e.g. 2 dp is 6 px at density 3.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Hides the keyboard from the focused view. Without a focused view it does nothing.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Checks one form field. On failure the field shows errorMsg, or an Arabic default when
     * errorMsg is null, takes focus and false is returned. Text of only spaces counts as empty.
     */
    public static boolean Valed(Context context, EditText editText, String errorMsg, Type type) {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            editText.setError(errorMsg != null ? errorMsg : "هذا الحقل مطلوب");
            editText.requestFocus();
            return false;
        }
        if (type == Type.email && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            editText.setError(errorMsg != null ? errorMsg : "البريد الالكتروني غير صحيح");
            editText.requestFocus();
            return false;
        }
        return true;
    }
}
