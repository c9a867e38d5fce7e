/*
 * OkHttp interceptor that rebuilds every outgoing request with the session and client headers,
 * then passes it down the chain. Every call made through the client therefore carries the same
 * token, language, device id, push token, timezone and selected country. Values are read from
 * MyPrefs on each request, so a pref changed now applies to the next call.
 */
package com.app.coupon_basket.api;

import com.app.coupon_basket.app.MainApplication;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // The language header follows the stored app language rather than the system locale: "ar"
        // only when it is Arabic, "en" otherwise.
        Request request = originalRequest.newBuilder()
                .addHeader("authorization", GetToken())
                .addHeader("X-Client-Language",  MainApplication.ISlocaleArabic(MainApplication.sContext)?"ar":"en")
                .addHeader("X-Client-Device-UDID",  MainApplication.sMyPrefs.UDID().get())
                .addHeader("X-Client-PNS-Token", MainApplication.sMyPrefs.FcmToken().get())
                .addHeader("X-Client-Timezone-Name", TimeZone.getDefault().getID())
                .addHeader("X-Client-Header-Country-Id", MainApplication.sMyPrefs.countrySelectID().get()+"")
                .addHeader("X-Client-Device-Type", "Android")
                .addHeader("X-Client-Platform-Name", "android")
                .addHeader("X-Client-Version-Name", "1.0")
                .addHeader("Accept","application/json")
                .addHeader("Content-Type","application/x-www-form-urlencoded")
                .build();
        return chain.proceed(request);
    }

    public String GetToken() {
        // Returned exactly as stored, with no scheme prefix added before it is used as the
        // authorization value.
        return MainApplication.sMyPrefs.AccessToken().get();
    }
}
