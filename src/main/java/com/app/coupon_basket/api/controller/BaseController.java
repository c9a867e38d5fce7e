/*
 * Retrofit service interface for the advertisement, home, coupon, constant and notification
 * endpoints, resolved against the client's base URL. GET calls send their map as query parameters.
 * POST calls are form-encoded and send their map as fields. Each returns a Call typed as
 * BaseModel, ListBaseResponse or ObjectBaseResponse, which a BaseCallback can inspect for logout
 * status codes.
 */
package com.app.coupon_basket.api.controller;

import com.app.coupon_basket.model.BaseModel.BaseModel;
import com.app.coupon_basket.model.BaseModel.HomeBaseResponse;
import com.app.coupon_basket.model.BaseModel.ListBaseResponse;
import com.app.coupon_basket.model.BaseModel.ObjectBaseResponse;
import com.app.coupon_basket.model.TAdvertisements;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.model.TNotification;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface BaseController {

    @GET("advertisements/list")
    Call<ListBaseResponse<TAdvertisements>> getAdvertisements();

    @GET("home/init")
    Call<ObjectBaseResponse<HomeBaseResponse>> getHomeData();

    @POST("coupons/feed_back")
    @FormUrlEncoded
    Call<BaseModel> feedBackCoupons(@FieldMap Map<String, String> map);

    @POST("coupons/use")
    @FormUrlEncoded
    Call<BaseModel> useCoupon(@FieldMap Map<String, String> map);

    @GET("constant/list")
    Call<ListBaseResponse<TConstant>> getConstant(@QueryMap Map<String, String> map);


    @POST("coupons/add")
    @FormUrlEncoded
    Call<BaseModel> addCoupons(@FieldMap Map<String, String> map);

    /**
     * Unlike the other POST calls, favoriting returns a coupon list instead of a bare BaseModel.
     */
    @POST("coupons/favorite")
    @FormUrlEncoded
    Call<ListBaseResponse<TCoupon>> AddtoFavorite(@FieldMap Map<String, String> map);

    @GET("coupons/list")
    Call<ListBaseResponse<TCoupon>> getCoupons(@QueryMap Map<String, String> map);

    @GET("notifications/list")
    Call<ListBaseResponse<TNotification>> getNotifications(@QueryMap Map<String, String> map);

}
