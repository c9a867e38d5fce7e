/*
 * Retrofit callback base that forces a logout when the server reports a lost session. That happens
 * on an HTTP 401, or on a BaseModel body whose status is unsuccessful with code 16 or 32. Logging
 * out clears the user through TUser.Logout and finishes the activity registered in
 * MainApplication. Network failures are only logged.
 */
package com.app.coupon_basket.api;

import android.util.Log;

import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.BaseModel.BaseModel;
import com.app.coupon_basket.model.BaseModel.TStatus;
import com.app.coupon_basket.model.TUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.code() == 401) {
            Logout();
        } else {
            if (response != null && response.body() != null && response.body() instanceof BaseModel) {
                BaseModel baseModel = (BaseModel) response.body();
                TStatus status = baseModel.getStatus();
                if (status != null) {
                    if (!status.isSuccess()) {
                        // Only these two status codes log the user out; any other unsuccessful
                        // status passes through untouched.
                        if (status.getCode() == 16 || status.getCode() == 32) {
                            Logout();
                        }
                    }
                }
            }
        }
    }

    private void Logout() {
        TUser.Logout();
       // getBaseActivity returns null until setBaseActivity has been called, so finishing is
       // skipped then.
       if ( MainApplication.getBaseActivity()!=null)
        MainApplication.getBaseActivity().finish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.d("TAG", "onFailure : " + t.getMessage());
    }
}
