/*
 * A RecyclerView row that shows one coupon and handles its actions: opening details, opening the
 * market link, copying the code, sharing, toggling the favorite flag and sending works or
 * not-works feedback. bindViews stores the coupon, its position and the DataAdapter, and every
 * handler later reads these. The adapter's lastCheckedPosition is shared by all rows and decides
 * the one row that shows the feedback panel instead of the copy button. Copying marks that
 * position, and successful feedback clears it again. Network handlers show and hide the progress
 * indicator of the host BaseActivity, so the row's context must be one.
 */
package com.app.coupon_basket.modules.Home.HomeTab;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.BaseModel.BaseModel;
import com.app.coupon_basket.model.BaseModel.ListBaseResponse;
import com.app.coupon_basket.model.BaseModel.TStatus;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Coupon.CouponDetailsActivity_;
import com.app.coupon_basket.modules.base.BaseActivity;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.app.coupon_basket.recyclerview.ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EView
public class CouponListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @SystemService
    LayoutInflater mLayoutInflater;
    Context context;

    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.details)
    protected TextView details;
    @ViewById(R.id.couponCode)
    protected TextView couponCode;
    @ViewById(R.id.userCount)
    protected TextView userCount;
    @ViewById(R.id.expiryData)
    protected TextView expiryData;

    @ViewById(R.id.image)
    protected SimpleDraweeView image;

    @ViewById(R.id.favoriteBtn)
    protected ImageView favoriteBtn;;

    @ViewById(R.id.afterUserCode)
    protected LinearLayout afterUserCode;
    @ViewById(R.id.copyCode)
    protected LinearLayout copyCode;

    /**
     * Set by bindViews; until the first bind they are null, which is why each handler returns
     * early when object is null.
     */
    TCoupon object;
    int position;
    DataAdapter adapter;

    public CouponListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    public CouponListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int position, RecyclerView parent) {
        // Set before the null check, so the adapter and position are known even for a null item;
        // the cast requires the list's adapter to be a DataAdapter.
        adapter = (DataAdapter) parent.getAdapter();

        this.position = position;
        object = (TCoupon) item;

        // A null item leaves whatever texts the recycled row showed before.
        if (this.object == null) {
            return;
        }

        this.title.setText(this.object.getSName());
        this.details.setText(this.object.getSDetails());
        this.couponCode.setText(this.object.getSCode());

        // The usage count is followed by a fixed Arabic label.
        this.userCount.setText(this.object.getIUsageCount() + " مستخدم");

        // Parses the expiry as yyyy-MM-dd, formats it as day, full month name and year in the
        // Arabic locale, then passes it through Utils.convertNumberToEN; if the chain yields null,
        // the next line keeps the label to the prefix alone.
        String result = Utils.convertNumberToEN(Constants.GetDateString(Constants.GetDateFromString(this.object.getDtExpiryDate(),"yyyy-MM-dd"), "dd MMMM yyyy","ar"));
        result = (result == null) ? "" : result;
        this.expiryData.setText("صالح لغاية " + result);

        this.image.setImageURI(this.object.getSMarketImage());
        this.favoriteBtn.setImageResource((this.object.isBFavorite()) ? R.drawable.ic_coupon_favorit_selected : R.drawable.ic_coupon_favorit);

        // Only the row whose code was last copied shows the feedback buttons
        if(adapter.lastCheckedPosition == position){
            afterUserCode.setVisibility(View.VISIBLE);
            copyCode.setVisibility(View.GONE);
        }else{
            afterUserCode.setVisibility(View.GONE);
            copyCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (this.object == null) {
            return;
        }

        // Tapping anywhere else on the row opens the details screen, with this coupon handed to
        // the intent builder.
        CouponDetailsActivity_.intent(getContext()).tCoupon(this.object).start();
    }

    @Click(R.id.shopNowBtn)
    protected void shopNowBtn()
    {
        if (this.object == null) {
            return;
        }

        Utils.OpenLink(getContext(),this.object.getSMarketUrl());
    }

    @Click(R.id.copyCode)
    protected void copyCode()
    {
        if (this.object == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label and its text are both the coupon code.
        ClipData clip = ClipData.newPlainText(this.object.getSCode(),this.object.getSCode());

        clipboard.setPrimaryClip(clip);

        // First copy marks the coupon as used on the server
        if(this.object.isBUsed() == false){
            UserCouponBtn();
        }else{
            // A coupon already marked used skips the server and marks this row at once;
            // notifyDataSetChanged rebinds every row, so the previously marked row hides its
            // panel.
            adapter.lastCheckedPosition = position;
            adapter.notifyDataSetChanged();
            Toast.makeText(getContext(),"تم النسخ للحافظة",Toast.LENGTH_SHORT).show();
        }

    }

    @Click(R.id.shareIcon)
    protected void shareIcon()
    {
        if (this.object == null) {
            return;
        }

        // The shared text is the market name, then the code line, then Constants.shareBody, joined
        // by the platform line separator.
        String shareBody = this.object.getSMarketName() + System.getProperty("line.separator") + "كود :" + this.object.getSCode() + System.getProperty("line.separator") + Constants.shareBody;

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        getContext().startActivity(Intent.createChooser(sharingIntent, "مشاركة عبر ..."));
    }

    @Click(R.id.favoriteBtn)
    protected void favoriteBtn()
    {
        if (this.object == null) {
            return;
        }
        ((BaseActivity) getContext()).ShowProgress();
        Map<String,String> params = new HashMap<>();
        params.put("i_coupon_id",this.object.getPkIId()+"");
        // The coupon tapped; the row may be bound to another one before the reply comes.
        final TCoupon coupon = this.object;

        RetrofitHelper.getRetrofit().create(BaseController.class).AddtoFavorite(params).enqueue(new BaseCallback<ListBaseResponse<TCoupon>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TCoupon>> call, Response<ListBaseResponse<TCoupon>> response) {
                super.onResponse(call, response);

                ((BaseActivity) getContext()).HideProgress();

                // Because of the trailing || the branch is taken whenever a body was parsed,
                // whatever the HTTP status; only a null body reaches Constants.ErrorMsg.
                if (response.isSuccessful() && response.body() != null || response.body() != null) {

                    TStatus status = response.body().getStatus();

                    // A status reporting failure shows the server message and leaves the favorite
                    // flag unchanged; a missing status counts as success.
                    if (status != null && !status.isSuccess()) {
                        MainApplication.Toast(response.body().getStatus().getMessage());
                        return;
                    }

                    List<TCoupon> tCoupons = response.body().getList();

                    // A returned coupon's flag is set on the list's own coupon, so a rebound row
                    // shows it too; an empty or absent list just flips the flag. Only the heart
                    // icon is refreshed, and only while the row still shows that coupon.
                    if (tCoupons != null && !tCoupons.isEmpty()) {
                        coupon.setBFavorite(tCoupons.get(0).isBFavorite());
                    }else{
                        coupon.setBFavorite(!coupon.isBFavorite());
                    }

                    if (object == coupon)
                        favoriteBtn.setImageResource((object.isBFavorite()) ? R.drawable.ic_coupon_favorit_selected : R.drawable.ic_coupon_favorit);

                } else {
                    Constants.ErrorMsg(response);
                }
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TCoupon>> call, Throwable t) {
                super.onFailure(call, t);
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                ((BaseActivity) getContext()).HideProgress();
            }
        });
    }

    /**
     * Reports the copy to the server before the row is marked. A success with no failing status
     * also sets bUsed, so the next copy of this coupon goes straight to the marked state. An error
     * reply and a network failure still mark the row and show the copied toast, while a failing
     * status returns without marking.
     */
    protected void UserCouponBtn() {
        if (this.object == null) {
            return;
        }
        ((BaseActivity) getContext()).ShowProgress();
        Map<String,String> params = new HashMap<>();
        params.put("i_coupon_id",this.object.getPkIId()+"");

        RetrofitHelper.getRetrofit().create(BaseController.class).useCoupon(params).enqueue(new BaseCallback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                super.onResponse(call, response);

                ((BaseActivity) getContext()).HideProgress();
                // As in favoriteBtn, any parsed body takes this branch, whatever the HTTP status.
                if (response.isSuccessful() && response.body() != null || response.body() != null) {

                    TStatus status = response.body().getStatus();

                    if (status != null && !status.isSuccess()) {
                        MainApplication.Toast(response.body().getStatus().getMessage());
                        return;
                    }

                    object.setBUsed(true);
                    adapter.lastCheckedPosition = position;
                    adapter.notifyDataSetChanged();

                    Toast.makeText(getContext(),"تم النسخ للحافظة",Toast.LENGTH_SHORT).show();

                } else {
                    // The code is already on the clipboard, so the row is still marked even though
                    // the server did not record the use.
                    Constants.ErrorMsg(response);

                    adapter.lastCheckedPosition = position;
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getContext(),"تم النسخ للحافظة",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                super.onFailure(call, t);
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                ((BaseActivity) getContext()).HideProgress();

                // Same as the error branch: the failure toast is followed by marking the row and
                // the copied toast.
                adapter.lastCheckedPosition = position;
                adapter.notifyDataSetChanged();
                Toast.makeText(getContext(),"تم النسخ للحافظة",Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Click(R.id.workeBtn)
    protected void workeBtn()
    {
        isCouponWork(true);
    }

    @Click(R.id.notWorkeBtn)
    protected void notWorkeBtn()
    {
        isCouponWork(false);
    }

    /**
     * Sends b_is_valid as "1" or "0". Only a reply whose status is missing or successful clears
     * the mark; a failing status, a null body or a network failure leaves the feedback panel
     * showing.
     */
    protected void isCouponWork(boolean isWork)
    {
        if (this.object == null) {
            return;
        }
        ((BaseActivity) getContext()).ShowProgress();
        Map<String,String> params = new HashMap<>();
        params.put("i_coupon_id",this.object.getPkIId()+"");
        params.put("b_is_valid",(isWork) ? "1" : "0");

        RetrofitHelper.getRetrofit().create(BaseController.class).feedBackCoupons(params).enqueue(new BaseCallback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                super.onResponse(call, response);

                ((BaseActivity) getContext()).HideProgress();

                if (response.isSuccessful() && response.body() != null || response.body() != null) {

                    // A missing status counts as success and shows no message, as in UserCouponBtn.
                    TStatus status = response.body().getStatus();
                    if (status != null && !status.isSuccess()) {
                        MainApplication.Toast(status.getMessage());
                    }
                    else{
                        if (status != null)
                            MainApplication.Toast(status.getMessage(),2);

                        // -1 matches no adapter position, so after the rebind every row shows its
                        // copy button again.
                        adapter.lastCheckedPosition = -1;
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    Constants.ErrorMsg(response);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                super.onFailure(call, t);
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                ((BaseActivity) getContext()).HideProgress();

            }
        });
    }
}
