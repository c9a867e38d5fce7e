/*
 * Shows one advertisement as a card page of the home slider and handles taps on it. The ad arrives
 * as a fragment argument. AfterViews fills the image and title, shows the coupon details and store
 * image only when the ad links to a coupon id, and shows a discount badge when the discount is
 * positive. A tap either fetches the linked coupon by id and opens its details screen, or opens
 * the ad's URL when there is no coupon id. getCardView returns the card view to callers.
 */
package com.app.coupon_basket.modules.Home.HomeTab;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.BaseModel.ListBaseResponse;
import com.app.coupon_basket.model.BaseModel.TStatus;
import com.app.coupon_basket.model.TAdvertisements;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Coupon.CouponDetailsActivity_;
import com.app.coupon_basket.modules.base.BaseActivity;
import com.app.coupon_basket.modules.base.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.fragment_image_slider)
public class ImageSliderFragment extends BaseFragment {

    /**
     * Null when no argument was supplied. AfterViews and both tap paths check it before use.
     */
    @FragmentArg
    TAdvertisements tAdvertisements;
    @ViewById(R.id.image)
    protected SimpleDraweeView image;
    @ViewById(R.id.market_image)
    protected SimpleDraweeView market_image;
    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.details)
    protected TextView details;
    @ViewById(R.id.discount)
    protected TextView discount;
    @ViewById(R.id.cardView)
    protected CardView mCardView;

    @AfterViews
    protected void AfterViews() {

        // Sets the maximum elevation to eight times the current one: an elevation of 2 gives 16.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * 8);

        if (tAdvertisements != null) {
            image.setImageURI(tAdvertisements.getSImage());
            title.setText(tAdvertisements.getSName());

            // A null coupon id marks a plain link ad, which hides the details and store image.
            // This matches cardView opening the URL in that case.
            if (tAdvertisements.getFk_i_coupon_id() == null) {
                details.setVisibility(View.GONE);
                market_image.setVisibility(View.GONE);
            } else {
                details.setVisibility(View.VISIBLE);
                market_image.setVisibility(View.VISIBLE);
                market_image.setImageURI(tAdvertisements.getS_market_image());
                details.setText(tAdvertisements.getS_coupon_details());
            }

            // A zero or negative discount hides the badge. A discount of 25 shows "25%".
            if (tAdvertisements.getI_coupons_discount() <= 0) {
                discount.setVisibility(View.GONE);
            } else {
                discount.setVisibility(View.VISIBLE);
                discount.setText(tAdvertisements.getI_coupons_discount() + "%");
            }
        }

    }

    public CardView getCardView() {
        return mCardView;
    }

    @Click(R.id.cardView)
    protected void cardView() {
        if (tAdvertisements == null) {
            return;
        }
        // A coupon id selects the fetch-and-open path. Without one, the ad's URL is passed to
        // Utils.OpenLink.
        if (tAdvertisements.getFk_i_coupon_id() != null) {
            getCouponByID();
        } else {
            Utils.OpenLink(getContext(), tAdvertisements.getSUrl());
        }
    }

    private void getCouponByID() {

        if (tAdvertisements == null) {
            return;
        }
        ((BaseActivity) getActivity()).ShowProgress();
        Map<String, String> queries = new HashMap<>();
        // Reuses the coupon list endpoint filtered by i_coupon_id, with the id turned into a
        // string such as "42".
        queries.put("i_coupon_id", "" + tAdvertisements.getFk_i_coupon_id());
        Call<ListBaseResponse<TCoupon>> call = RetrofitHelper.getRetrofit().create(BaseController.class).getCoupons(queries);
        call.enqueue(new BaseCallback<ListBaseResponse<TCoupon>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TCoupon>> call, Response<ListBaseResponse<TCoupon>> response) {
                super.onResponse(call, response);
                // the fragment may already be detached from its screen
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).HideProgress();
                // Continues whenever a body exists. With no body, the response goes to
                // Constants.ErrorMsg.
                if (response.isSuccessful() && response.body() != null || response.body() != null) {
                    TStatus status = response.body().getStatus();
                    List<TCoupon> couponData = response.body().getList();
                    // The first coupon of the list opens the details screen. An empty or null list
                    // shows the server's status message only when the status is not successful.
                    if (couponData != null && !couponData.isEmpty()) {
                        CouponDetailsActivity_.intent(getContext()).tCoupon(couponData.get(0)).start();
                    } else {
                        if (!status.isSuccess()) {
                            MainApplication.Toast(response.body().getStatus().getMessage());
                        }
                    }
                } else {
                    Constants.ErrorMsg(response);
                }
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TCoupon>> call, Throwable t) {
                super.onFailure(call, t);
                Log.d("TAG", "onFailure : " + t.getMessage());
                // A detached fragment skips all UI work. Otherwise a generic error toast is shown
                // and the host's progress indicator is hidden.
                if (getActivity() == null) return;
                MainApplication.ErrorToast();
                ((BaseActivity) getActivity()).HideProgress();
            }
        });
    }

}
