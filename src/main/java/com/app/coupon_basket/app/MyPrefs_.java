/*
 * Gives typed access to one private SharedPreferences file holding login state, user profile,
 * tokens, contact and social strings, location and the selected country. Each reader method on the
 * outer class returns a field bound to a fixed key and default. edit() returns MyPrefsEditor_,
 * whose methods return writable fields for the same keys; those fields chain back to the editor,
 * so several values can be set in one batch. A reader and its editor method must use the same key
 * string, or writes will not be seen by reads.
 */
package com.app.coupon_basket.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.FloatPrefEditorField;
import org.androidannotations.api.sharedpreferences.FloatPrefField;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class MyPrefs_
    extends SharedPreferencesHelper
{

    /**
     * The file name comes from the Context's class, not just the package, so instances built from
     * contexts of different classes open different files. For a context class
     * com.app.coupon_basket.app.Foo in package com.app.coupon_basket, the file is app.Foo_MyPrefs.
     * MODE_PRIVATE limits the file to the calling app.
     */
    public MyPrefs_(Context context) {
        super(context.getSharedPreferences(getLocalClassName(context)+"_MyPrefs", Context.MODE_PRIVATE));
    }

    /**
     * Each call makes a new editor over the same SharedPreferences, so edits made on separate
     * editors are not batched together.
     */
    public MyPrefs_.MyPrefsEditor_ edit() {
        return new MyPrefs_.MyPrefsEditor_(getSharedPreferences());
    }

    /**
     * Strips the package name and its following dot from the front of the context's class name.
     * The length check and the dot check remove only a whole package prefix. A class in package
     * com.app.coupon_basketx, or in an unrelated package, keeps its full name, and a name exactly
     * equal to the package is returned unchanged.
     */
    private static String getLocalClassName(Context context) {
        String pkg = context.getPackageName();
        String origName = context.getClass().getName();
        int end = pkg.length();
        if ((origName.startsWith(pkg)&&(origName.length() > end))&&(origName.charAt(end) == '.')) {
            origName = origName.substring((end + 1));
        }
        return origName;
    }

    /**
     * Reads false until a value is stored.
     */
    public BooleanPrefField ISLogin() {
        return booleanField("ISLogin", false);
    }

    /**
     * Reads -1 while no value is stored, so a stored 0 can still be told apart from unset.
     */
    public IntPrefField UserLoginID() {
        return intField("UserLoginID", (-1));
    }

    public StringPrefField UserName() {
        return stringField("UserName", "");
    }

    public StringPrefField UserMobile() {
        return stringField("UserMobile", "");
    }

    public StringPrefField UserEmail() {
        return stringField("UserEmail", "");
    }

    public IntPrefField UserGender() {
        return intField("UserGender", 0);
    }

    public StringPrefField AccessToken() {
        return stringField("AccessToken", "");
    }

    public StringPrefField FcmToken() {
        return stringField("FcmToken", "");
    }

    public StringPrefField UDID() {
        return stringField("UDID", "");
    }

    public BooleanPrefField ISFcmSend() {
        return booleanField("ISFcmSend", false);
    }

    public BooleanPrefField SelectLanguage() {
        return booleanField("SelectLanguage", false);
    }

    /**
     * Unlike the other boolean fields, this one defaults to true, so it reads true until false is
     * written.
     */
    public BooleanPrefField PnsEnabled() {
        return booleanField("PnsEnabled", true);
    }

    public IntPrefField Screenwidth() {
        return intField("Screenwidth", 0);
    }

    public StringPrefField Adds() {
        return stringField("Adds", "");
    }

    public StringPrefField contact_us() {
        return stringField("contact_us", "");
    }

    public StringPrefField about_us() {
        return stringField("about_us", "");
    }

    public StringPrefField facebook() {
        return stringField("facebook", "");
    }

    public StringPrefField instagram() {
        return stringField("instagram", "");
    }

    public StringPrefField twitter() {
        return stringField("twitter", "");
    }

    public StringPrefField snapchat() {
        return stringField("snapchat", "");
    }

    public StringPrefField whatsapp() {
        return stringField("whatsapp", "");
    }

    /**
     * Coordinates are stored as float, which keeps about seven significant digits; both latitude
     * and longitude read 0.0 when unset.
     */
    public FloatPrefField latitude() {
        return floatField("latitude", 0.0F);
    }

    public FloatPrefField longitude() {
        return floatField("longitude", 0.0F);
    }

    public StringPrefField countrySelectFlag() {
        return stringField("countrySelectFlag", "");
    }

    public StringPrefField countrySelectName() {
        return stringField("countrySelectName", "");
    }

    /**
     * Reads 0 when unset, so an unset value looks the same as a stored 0.
     */
    public IntPrefField countrySelectID() {
        return intField("countrySelectID", 0);
    }

    /**
     * Editor whose methods each return a typed editor field for the key of the same name. Setting
     * a value returns this editor so calls can chain, and nothing is written until the editor's
     * apply() is called.
     */
    public final static class MyPrefsEditor_
        extends EditorHelper<MyPrefs_.MyPrefsEditor_>
    {

        /**
         * Package-private; outside this package, editors come only from MyPrefs_.edit().
         */
        MyPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<MyPrefs_.MyPrefsEditor_> ISLogin() {
            return booleanField("ISLogin");
        }

        public IntPrefEditorField<MyPrefs_.MyPrefsEditor_> UserLoginID() {
            return intField("UserLoginID");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> UserName() {
            return stringField("UserName");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> UserMobile() {
            return stringField("UserMobile");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> UserEmail() {
            return stringField("UserEmail");
        }

        public IntPrefEditorField<MyPrefs_.MyPrefsEditor_> UserGender() {
            return intField("UserGender");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> AccessToken() {
            return stringField("AccessToken");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> FcmToken() {
            return stringField("FcmToken");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> UDID() {
            return stringField("UDID");
        }

        public BooleanPrefEditorField<MyPrefs_.MyPrefsEditor_> ISFcmSend() {
            return booleanField("ISFcmSend");
        }

        public BooleanPrefEditorField<MyPrefs_.MyPrefsEditor_> SelectLanguage() {
            return booleanField("SelectLanguage");
        }

        public BooleanPrefEditorField<MyPrefs_.MyPrefsEditor_> PnsEnabled() {
            return booleanField("PnsEnabled");
        }

        public IntPrefEditorField<MyPrefs_.MyPrefsEditor_> Screenwidth() {
            return intField("Screenwidth");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> Adds() {
            return stringField("Adds");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> contact_us() {
            return stringField("contact_us");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> about_us() {
            return stringField("about_us");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> facebook() {
            return stringField("facebook");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> instagram() {
            return stringField("instagram");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> twitter() {
            return stringField("twitter");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> snapchat() {
            return stringField("snapchat");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> whatsapp() {
            return stringField("whatsapp");
        }

        public FloatPrefEditorField<MyPrefs_.MyPrefsEditor_> latitude() {
            return floatField("latitude");
        }

        public FloatPrefEditorField<MyPrefs_.MyPrefsEditor_> longitude() {
            return floatField("longitude");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> countrySelectFlag() {
            return stringField("countrySelectFlag");
        }

        public StringPrefEditorField<MyPrefs_.MyPrefsEditor_> countrySelectName() {
            return stringField("countrySelectName");
        }

        public IntPrefEditorField<MyPrefs_.MyPrefsEditor_> countrySelectID() {
            return intField("countrySelectID");
        }

    }

}
