/*
 * Lets the user pick a country from a three-column grid and saves the choice before opening the
 * home screen. After the views are bound, the grid and adapter are set up. loadData then asks the
 * constants endpoint for the COUNTRIES key and puts the returned list into the adapter, showing
 * the empty view when the adapter ends up with no items. The selection is held in the adapter's
 * lastCheckedPosition, which each CountryListRow sets on click. The next button reads it, stores
 * the country's id, name and image URI in preferences, and starts HomeActivity in a cleared task.
 */
package com.app.coupon_basket.modules.Country;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.coupon_basket.R;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.BaseModel.ListBaseResponse;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.modules.Home.HomeActivity_;
import com.app.coupon_basket.modules.base.BaseActivity;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_select_country)
public class SelectCountryActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @ViewById(R.id.recycler)
    public SuperRecyclerView recycler;

    private DataAdapter adapter;

    List<TConstant> list_data;
    @SystemService
    LayoutInflater mLayoutInflater;
    int Page_num = 1;
    boolean isFirstPage = true;

    @AfterViews
    protected void AfterViews() {
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        final int spanCount;
        recycler.getRecyclerView().setHasFixedSize(true);
        spanCount = 3;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SelectCountryActivity.this, spanCount);
        // With no item animator, the grid does not animate the full rebind that each selection
        // click causes through notifyDataSetChanged.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(gridLayoutManager);
        list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_country_list, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // Shown before the first request; the failure handler and the error branch hide it
        // explicitly.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent,
                R.color.colorAccent, R.color.colorAccent);

        loadData();
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("s_key", TConstant.ConstantEnum.COUNTRIES.getValue());

        BaseController service = RetrofitHelper.getRetrofit().create(BaseController.class);
        Call<ListBaseResponse<TConstant>> call = service.getConstant(params);
        call.enqueue(new BaseCallback<ListBaseResponse<TConstant>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TConstant>> call, Response<ListBaseResponse<TConstant>> response) {
                super.onResponse(call, response);

                // This branch runs whenever a body was parsed, whatever the HTTP status; only a
                // null body goes to the error path.
                if (response.isSuccessful() && response.body() != null || response.body() != null) {

                    List<TConstant> data = response.body().getList();
                    // A null list becomes empty, so setItems and the isEmpty checks below need no
                    // null test.
                    if (data == null)
                        data = new ArrayList<>();

                    adapter.setItems(data);
                    recycler.setAdapter(adapter);
                    // An empty result hides the progress and passes null as the more-listener.
                    if (data.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }
                    if (adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);

                } else {
                    Constants.ErrorMsg(response);
                    recycler.hideProgress();
                    if (adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TConstant>> call, Throwable t) {
                super.onFailure(call, t);
                Log.d("TAG", "onFailure : " + t.getMessage());
                recycler.hideProgress();
                if (adapter.getItem().isEmpty())
                    recycler.getEmptyView().setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Pull-to-refresh shows the progress again and repeats the same request, so the response
     * replaces the adapter's items.
     */
    @Override
    public void onRefresh() {
        Page_num = 1;
        isFirstPage = true;
        if (recycler != null)
            recycler.showProgress();
        loadData();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastPosition) {
        Page_num++;
        isFirstPage = false;
        loadData();
    }

    @Click(R.id.next_btn)
    protected void nextBtn() {
        // A value of -1 counts as no selection: a toast is shown and the screen stays open.
        if (adapter.lastCheckedPosition == -1) {
            MainApplication.Toast("يرجى اختيار المدينة الخاصة بكم");
            return;
        } else {
            TConstant selectedItem = (TConstant) adapter.getItem(adapter.lastCheckedPosition);
            // If the adapter returns null for that position, nothing is saved, but the screen
            // still moves on to home.
            if (selectedItem != null) {
                MainApplication.sMyPrefs.countrySelectID().put(selectedItem.getPkIId());
                MainApplication.sMyPrefs.countrySelectName().put(selectedItem.getSName());
                MainApplication.sMyPrefs.countrySelectFlag().put(selectedItem.getSExtra2());
            }
        }

        // The flags start home in a fresh task with earlier activities cleared, so the back button
        // does not return to country selection.
        finish();
        HomeActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start();
    }
}
