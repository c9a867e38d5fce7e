/*
 * A fragment that lists stores in a three-column grid, fetched from the API by the MARKETS key.
 * AfterViews sets up the list and starts the first load. Each response either replaces the
 * adapter's items (first page) or adds only the items it does not already hold. Pull-to-refresh
 * goes back to the first page, and scrolling near the end asks for more. An empty response
 * switches off load-more, and an empty adapter shows the empty view.
 */
package com.app.coupon_basket.modules.Stores;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.coupon_basket.R;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.model.BaseModel.ListBaseResponse;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.modules.Home.HomeActivity;
import com.app.coupon_basket.modules.Search.SearchActivity_;
import com.app.coupon_basket.modules.base.BaseFragment;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.fragment_stores)
public class StoresListActivity extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
    @ViewById(R.id.recycler)
    public SuperRecyclerView recycler;
    List<TConstant> list_data;
    private DataAdapter adapter;
    @SystemService
    LayoutInflater mLayoutInflater;
    /**
     * onRefresh and onMoreAsked change this value, but the request options in loadData carry only
     * s_key.
     */
    int Page_num = 1;
    /**
     * Tells the callback whether to replace the list (true) or add to it (false).
     */
    boolean isFirstPage = true;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    @AfterViews
    protected void AfterViews() {
        toolbar_title.setText("المتاجر");
        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // With no item animator, the grid gets no change animations when items are replaced or
        // added.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(gridLayoutManager);
        list_data = new ArrayList<>();
        // The adapter is built over list_data, so it starts empty until the first response
        // arrives.
        adapter = new DataAdapter(R.layout.row_store, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        // The spinner stays up until a response or a failure hides it.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);
        loadData();
    }

    private void loadData() {
        Map<String, String> options = new HashMap<>();
        // The API returns constants filtered by this key; MARKETS selects the store entries.
        options.put("s_key", TConstant.ConstantEnum.MARKETS.getValue());
        RetrofitHelper.getRetrofit().create(BaseController.class).getConstant(options).enqueue(new BaseCallback<ListBaseResponse<TConstant>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TConstant>> call, Response<ListBaseResponse<TConstant>> response) {
                super.onResponse(call, response);

                // the view may already be destroyed
                if (recycler == null) return;

                // The check passes whenever the body is non-null, whatever the status code. A
                // successful response with a null body goes to the else branch.
                if ((response.isSuccessful() && response.body() != null) || response.body() != null) {
                    List<TConstant> stores_list = response.body().getList();
                    // A missing list is handled as an empty page, which then switches off
                    // load-more below.
                    if (stores_list == null)
                        stores_list = new ArrayList<>();
                    // On the first page the items are replaced and the more-listener is attached
                    // with threshold 1, so scrolling to the final item asks for the next page.
                    if (isFirstPage) {
                        adapter.setItems(stores_list);
                        recycler.setAdapter(adapter);
                        /* Add Scroll Listener */
                        recycler.setupMoreListener(StoresListActivity.this, 1);
                    } else {
                        // Removes from the new page every item the adapter already holds, by
                        // equals. For example, if the adapter holds A and B and the response is A,
                        // B, C, only C is added.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!stores_list.isEmpty() && stores_list.contains(adapter.getItem(i))) {
                                stores_list.remove((adapter.getItem(i)));
                            }
                        }
                        adapter.addItems(stores_list);
                    }
                    // If the page is empty, including when every item was a duplicate, the
                    // more-listener is removed so no further pages are requested.
                    if (stores_list.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }
                    if (adapter.getItem().isEmpty())
                        recycler.getEmptyView().setVisibility(View.VISIBLE);

                } else {

                    // The failed response is passed to the shared error handler.
                    Constants.ErrorMsg(response);
                    recycler.hideProgress();
                    if (adapter.getItem().isEmpty()) recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TConstant>> call, Throwable t) {
                super.onFailure(call, t);
                Log.d("TAG", "onFailure : " + t.getMessage());
                // The view may already be destroyed; the generated subclass sets recycler to null
                // in onDestroyView.
                if (recycler == null) return;
                recycler.hideProgress();
                if (adapter.getItem().isEmpty()) recycler.getEmptyView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to page one so the next response replaces the list instead of adding to it.
        Page_num = 1;
        isFirstPage = true;
        if (recycler != null) recycler.showProgress();
        loadData();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        Page_num += 1;
        isFirstPage = false;
        loadData();
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        // The back button works only when the fragment is hosted in HomeActivity; in any other
        // host it does nothing.
        if (getActivity() instanceof HomeActivity) ((HomeActivity) getActivity()).SelectHome();
    }

    @Click(R.id.toolbar_search)
    protected void toolbar_search() {
        SearchActivity_.intent(this).start();
    }

}
