package com.app.coupon_basket.api;

import com.app.coupon_basket.app.Constants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the Retrofit instance the controllers are created from.
 */
public class RetrofitHelper {

    /**
     * One client for all requests, so they share its connection pool and threads. Every request
     * goes through HeaderInterceptor.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HeaderInterceptor())
            .build();

    /**
     * The base URL is the "coupon.api.url" system property when set, else Constants.BASE_URL, and
     * is read each time so a changed property takes effect on the next call. Bodies are mapped
     * with Jackson.
     */
    public static Retrofit getRetrofit() {
        String baseUrl = System.getProperty("coupon.api.url", Constants.BASE_URL);

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
    }
}
