/*
 * AndroidAnnotations shared-preference schema: each method names a key and its default, and the
 * MyPrefs_ class exposes typed get and put accessors for them. Code reaches those accessors
 * through MainApplication.sMyPrefs. The keys hold login state and profile, the access token and
 * push token sent in request headers, and device data. They also hold coordinates, social and info
 * links, and the selected country.
 */
package com.app.coupon_basket.app;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultFloat;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref
public interface MyPrefs {
    @DefaultBoolean(false)
    boolean ISLogin();

    /**
     * Defaults to -1 when no user id has been stored.
     */
    @DefaultInt(-1)
    int UserLoginID();

    @DefaultString("")
    String UserName();

    @DefaultString("")
    String UserEmail();

    @DefaultString("")
    String UserMobile();

    @DefaultInt(0)
    int UserGender();



    /**
     * Read on every request by HeaderInterceptor as the authorization header value.
     */
    @DefaultString("")
    String AccessToken();


    @DefaultString("")
    String FcmToken();

    @DefaultBoolean(true)
    boolean PnsEnabled();

    @DefaultBoolean(false)
    boolean ISFcmSend();

    @DefaultBoolean(false)
    boolean SelectLanguage();

    @DefaultString("")
    String UDID();

    @DefaultInt(0)
    int Screenwidth();

    @DefaultFloat(0)
    float latitude();

    @DefaultFloat(0)
    float longitude();

    @DefaultString("")
    String Adds();
    @DefaultString("")
    String whatsapp();
    @DefaultString("")
    String snapchat();
    @DefaultString("")
    String twitter();
    @DefaultString("")
    String facebook();
    @DefaultString("")
    String instagram();
    @DefaultString("")
    String about_us();
    @DefaultString("")
    String contact_us();
    /**
     * Sent as the X-Client-Header-Country-Id header; 0 until a country is stored.
     */
    @DefaultInt(0)
    int countrySelectID();
    @DefaultString("")
    String countrySelectName();
    @DefaultString("")
    String countrySelectFlag();

}
