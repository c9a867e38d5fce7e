/*
 * Retrofit interface with one PUT call that sends no body or parameters.
 */
package com.app.coupon_basket.api.controller;

import com.app.coupon_basket.model.BaseModel.BaseModel;

import retrofit2.Call;
import retrofit2.http.PUT;

public interface UserController {

    @PUT("user_devices/updatePnsToken")
    Call<BaseModel> updatePnsToken();


}
