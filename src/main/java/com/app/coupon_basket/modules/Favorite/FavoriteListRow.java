/*
 * Shows one coupon as a list row and handles its two taps. The list adapter calls bindViews, which
 * stores the coupon in object and fills the image, title, details and favorite icon. onClick and
 * favoriteBtn both read that field and do nothing until a coupon is bound. A tap on the row opens
 * the coupon's details screen. A tap on the favorite button sends the coupon id to the favorite
 * endpoint and shows the host activity's progress indicator; on reply it sets the coupon's
 * favorite flag and redraws the icon.
 */
package com.app.coupon_basket.modules.Favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.app.MainApplication;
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
public class FavoriteListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @SystemService
    LayoutInflater mLayoutInflater;

    @ViewById(R.id.image) protected SimpleDraweeView image;
    @ViewById(R.id.title) protected TextView title;
    @ViewById(R.id.details) protected TextView details;
    @ViewById(R.id.favoriteBtn) protected ImageView favoriteBtn;

    Context context;
    DataAdapter adapter;
    int position;
    /**
     * Coupon currently shown; it is null before the first bind or after binding null data, which
     * turns both click handlers into no-ops.
     */
    TCoupon object;

    public FavoriteListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Registering the row as its own click listener makes a tap anywhere outside the favorite
        // button open the details screen.
        Init();
    }

    public FavoriteListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init()
    {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object data, int position, RecyclerView parent) {
        adapter = (DataAdapter) parent.getAdapter();
        this.position = position;

        // Data of any other type throws ClassCastException here; null data leaves the views
        // showing whatever the previous coupon set.
        object = (TCoupon)data;

        if(object != null) {
            image.setImageURI(object.getSMarketImage());
            title.setText(object.getSName());
            details.setText(object.getSDetails());
            favoriteBtn.setImageResource(object.isBFavorite() ? R.drawable.ic_coupon_favorit_selected : R.drawable.ic_coupon_favorit);
        }
    }

    @Override
    public void onClick(View v) {
        if(object == null)
            return;

        // Passes the whole bound coupon to the details screen.
        CouponDetailsActivity_.intent(getContext()).tCoupon(object).start();
    }


    @Click(R.id.favoriteBtn)
    protected void favoriteBtn()
    {
        if(object == null)
            return;

        ((BaseActivity)getContext()).ShowProgress();

        Map<String, String> params = new HashMap();
        // The id goes as a string, e.g. 42 becomes "42".
        params.put("i_coupon_id", object.getPkIId()+"");
        // The coupon tapped; the row may be bound to another one before the reply comes.
        final TCoupon coupon = object;

        RetrofitHelper.getRetrofit().create(BaseController.class).AddtoFavorite(params).enqueue(new BaseCallback<ListBaseResponse<TCoupon>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TCoupon>> call, Response<ListBaseResponse<TCoupon>> response) {
                super.onResponse(call, response);
                ((BaseActivity)getContext()).HideProgress();

                // A null body shows the error built from the response and leaves the flag
                // unchanged.
                if ((!response.isSuccessful() || response.body() == null) && response.body() == null) {
                    Constants.ErrorMsg(response);
                    return;
                }


                // A missing status counts as success; a failed one toasts the server message and
                // keeps the old flag.
                TStatus status = response.body().getStatus();
                if(status != null) {
                    if (!status.isSuccess()) {
                        MainApplication.Toast(response.body().getStatus().getMessage());
                        return;
                    }
                }

                // use the returned coupon's flag if any, otherwise just toggle the local flag
                List<TCoupon> objectList = response.body().getList();
                // The flag is set on the list's own coupon, so a rebound row shows it too.
                if(objectList == null || objectList.isEmpty())
                {
                    // With an empty reply the flag flips, e.g. true becomes false; otherwise the
                    // first returned coupon's flag wins.
                    coupon.setBFavorite(!coupon.isBFavorite());
                }else
                    coupon.setBFavorite(objectList.get(0).isBFavorite());

                // The icon changes only while the row still shows that coupon.
                if (object == coupon)
                    favoriteBtn.setImageResource(object.isBFavorite() ? R.drawable.ic_coupon_favorit_selected : R.drawable.ic_coupon_favorit);
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TCoupon>> call, Throwable t) {
                super.onFailure(call, t);
                // On network failure the flag and icon stay as they were; only a toast and hiding
                // the progress indicator follow.
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                ((BaseActivity)getContext()).HideProgress();
            }
        });


    }

}
