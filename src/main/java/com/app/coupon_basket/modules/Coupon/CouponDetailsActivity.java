/*
 * Shows one coupon passed in as an extra and lets the user copy its code, open the store link, and
 * report whether the code worked. AfterViews fills the labels once the views are bound. Tapping
 * the code copies it to the clipboard. If the coupon is not yet marked used, the tap also reports
 * the use to the server before the code panel is swapped for the post-use panel. Both network
 * calls show a progress indicator, and each callback hides it.
 */
package com.app.coupon_basket.modules.Coupon;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.BaseModel.BaseModel;
import com.app.coupon_basket.model.BaseModel.TStatus;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_coupon_details)
public class CouponDetailsActivity extends BaseActivity {
    /**
     * Filled from the launching intent by the subclass before the views are bound. It is null when
     * no extra was supplied, and every handler checks for that before using it.
     */
    @Extra
    TCoupon tCoupon;
    @ViewById(R.id.image)
    protected SimpleDraweeView image;

    @ViewById(R.id.storeName)
    protected TextView storeName;
    @ViewById(R.id.details)
    protected TextView details;
    @ViewById(R.id.time)
    protected TextView time;
    @ViewById(R.id.couponCode)
    protected TextView couponCode;

    @ViewById(R.id.couponCodeLayout)
    protected LinearLayout couponCodeLayout;
    @ViewById(R.id.afterUserCode)
    protected LinearLayout afterUserCode;

    @AfterViews
    protected void AfterViews() {

        // Without a coupon the labels are left as the layout defines them, and both panels keep
        // their layout visibility.
        if (tCoupon != null) {
            image.setImageURI(tCoupon.getSMarketImage());
            storeName.setText(tCoupon.getSMarketName());
            details.setText(tCoupon.getSDetails());

            // The stored expiry string is parsed with the pattern yyyy-MM-dd and reformatted with
            // the pattern dd MMMM yyyy under the ar locale tag. The result is then passed through
            // Utils.convertNumberToEN before display.
            String expiryDate = Utils.convertNumberToEN(Constants.GetDateString(Constants.GetDateFromString(tCoupon.getDtExpiryDate(), "yyyy-MM-dd"),
                    "dd MMMM yyyy", "ar"));
            // Guards against a null from the date helpers, so the label shows the fixed prefix
            // alone instead of the text null.
            if (expiryDate == null) expiryDate = "";
            time.setText("هذا العرض صالح لغاية " + expiryDate);

            couponCode.setText(tCoupon.getSCode());

            // Start with the code panel visible and the post-use panel hidden; UpdateCopyView
            // later swaps these two.
            afterUserCode.setVisibility(View.GONE);
            couponCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    @Click(R.id.shopNow)
    protected void shopNow() {
        if (tCoupon == null) return;
        Utils.OpenLink(this, tCoupon.getSMarketUrl());
    }

    @Click(R.id.couponCodeLayout)
    protected void couponCodeLayout() {
        if (tCoupon == null) return;
        // The code is copied before any server call, so the user keeps it even when the use
        // request later fails.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(tCoupon.getSCode(), tCoupon.getSCode());
        clipboard.setPrimaryClip(clip);

        if (tCoupon.isBUsed()) { // coupon already marked as used
            // No request is sent for a coupon already used, only the toast and the panel swap.
            Toast.makeText(this, "تم النسخ للحافظة", Toast.LENGTH_SHORT).show();
            UpdateCopyView();
        } else {
            // First use goes through the server, and its callbacks show the toast and swap the
            // panels.
            UserCouponBtn();
        }
    }

    /**
     * Reports a first use of the coupon by its id. On a success status, or when the body has no
     * status, it marks the local coupon used so later taps skip the request.
     */
    protected void UserCouponBtn() {
        if (tCoupon == null) return;

        ShowProgress();
        Map<String, String> params = new HashMap<>();
        params.put("i_coupon_id", tCoupon.getPkIId() + "");
        RetrofitHelper.getRetrofit().create(BaseController.class).useCoupon(params).enqueue(new BaseCallback<BaseModel>() {
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                super.onResponse(call, response);
                HideProgress();
                if (response.body() != null) {
                    TStatus status = response.body().getStatus();
                    if (status != null) {
                        // An explicit failure status shows the server message and leaves both the
                        // code panel and the used flag unchanged.
                        if (!status.isSuccess()) {
                            MainApplication.Toast(response.body().getStatus().getMessage());
                            return;
                        }
                    }
                    tCoupon.setBUsed(true);

                    Toast.makeText(CouponDetailsActivity.this, "تم النسخ للحافظة", Toast.LENGTH_SHORT).show();
                    UpdateCopyView();
                    return;
                }
                // A null body is passed to Constants.ErrorMsg. The copy toast and panel swap still
                // run because the code is already on the clipboard, but bUsed stays false.
                Constants.ErrorMsg(response);
                Toast.makeText(CouponDetailsActivity.this, "تم النسخ للحافظة", Toast.LENGTH_SHORT).show();
                UpdateCopyView();
            }

            public void onFailure(Call<BaseModel> call, Throwable t) {
                super.onFailure(call, t);
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                HideProgress();

                // A network failure ends the same way as a null body: the panels swap but the used
                // flag is not set.
                Toast.makeText(CouponDetailsActivity.this, "تم النسخ للحافظة", Toast.LENGTH_SHORT).show();
                UpdateCopyView();
            }
        });
    }

    /**
     * Hides the tappable code panel, so couponCodeLayout cannot be clicked again on this screen
     * after the swap.
     */
    private void UpdateCopyView() {
        afterUserCode.setVisibility(View.VISIBLE);
        couponCodeLayout.setVisibility(View.GONE);
    }

    @Click(R.id.workeBtn)
    protected void workeBtn() {
        isCouponWork(true);
    }

    @Click(R.id.notWorkeBtn)
    protected void notWorkeBtn() {
        isCouponWork(false);
    }

    /**
     * Sends the user's verdict on the coupon as b_is_valid, 1 for working and 0 for not working.
     * It changes no view.
     */
    protected void isCouponWork(boolean isWork) {
        if (tCoupon == null) return;

        ShowProgress();
        Map<String, String> params = new HashMap<>();
        params.put("i_coupon_id", tCoupon.getPkIId() + "");
        params.put("b_is_valid", isWork ? "1" : "0");

        RetrofitHelper.getRetrofit().create(BaseController.class).feedBackCoupons(params).enqueue(new BaseCallback<BaseModel>() {
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                super.onResponse(call, response);
                HideProgress();
                // Only a null body stops here. An unsuccessful response that still has a body
                // falls through and is read like a normal one.
                if (!response.isSuccessful() || response.body() == null) {
                    if (response.body() == null) {
                        Constants.ErrorMsg(response);
                        return;
                    }
                }

                // A missing status counts as success and shows no message, as in UserCouponBtn.
                TStatus status = response.body().getStatus();
                if (status != null && !status.isSuccess()) {
                    MainApplication.Toast(status.getMessage());
                } else if (status != null) {
                    // A success status shows its message through the two-argument overload,
                    // passing 2 as the extra argument.
                    MainApplication.Toast(status.getMessage(), 2);
                }
            }

            public void onFailure(Call<BaseModel> call, Throwable t) {
                super.onFailure(call, t);
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                HideProgress();
            }
        });
    }
}
