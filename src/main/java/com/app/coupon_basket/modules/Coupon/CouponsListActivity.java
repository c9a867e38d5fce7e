/*
 * Shows a paged list of coupons from the server, optionally narrowed by a market and a sort order
 * passed in as intent extras. Once the views are bound, the recycler is set up and page 1 is
 * requested. Pull-to-refresh starts again from page 1, and scrolling near the end asks for the
 * next page. Page_num and isFirstPage are shared between these triggers and the asynchronous
 * reply, which either replaces the adapter's items or appends only the new ones. An empty page
 * stops load-more, and an empty adapter shows the empty view.
 */
package com.app.coupon_basket.modules.Coupon;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.coupon_basket.R;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.model.BaseModel.ListBaseResponse;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Search.SearchActivity_;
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
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_coupons_list)
public class CouponsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener {

    @Extra
    TConstant market;
    /**
     * Zero means no order_by parameter is sent. Any other value is sent as its decimal string.
     */
    @Extra
    int order_by = 0;

    @SystemService
    LayoutInflater mLayoutInflater;

    @ViewById(R.id.recycler)
    public SuperRecyclerView recycler;

    private DataAdapter adapter;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    /**
     * Backing list handed to the adapter at setup. Later pages reach the adapter through setItems
     * and addItems, not through this field.
     */
    List<TCoupon> list_data;
    /**
     * One-based page index sent as i_page_number. Refresh resets it to 1, each load-more request
     * adds one, and a failed load-more takes it back.
     */
    int Page_num = 1;
    /**
     * Read when the request is sent. True makes the page replace the list; false makes it append.
     * Set it before calling loadData.
     */
    boolean isFirstPage = true;

    /**
     * Runs once the annotated views are bound, so toolbar_title and recycler are set when it is
     * reached.
     */
    @AfterViews
    protected void AfterViews() {
        // init Toolbar
        toolbar_title.setText("الكوبونات");

        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // With no item animator, a page that replaces or extends the list changes the rows at
        // once.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(mLayoutManager);

        list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_home_coupon, list_data, recycler.getRecyclerView());

        recycler.setAdapter(adapter);
        // The progress indicator is hidden explicitly on an error, a failure or an empty page.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent
                , R.color.colorAccent);

        // The first request uses the field defaults, page 1 with isFirstPage true, so its reply
        // replaces the empty list.
        loadData();
    }

    /**
     * Builds the query and sends it. For example, with Page_num 3, order_by 2 and a market whose
     * id is 7, the query is i_page_number "3", i_page_count PAGE_SIZE, order_by "2" and
     * i_market_id "7".
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("i_page_number", Page_num + "");
        params.put("i_page_count", "" + Constants.PAGE_SIZE);

        if (order_by != 0)
            params.put("order_by", order_by + "");
        if (market != null)
            params.put("i_market_id", market.getPkIId() + "");

        // The request is asynchronous. A refresh and a load-more can be in flight together.
        // Kept for the reply: a later page's reply that comes after a refresh is dropped, and a
        // failed later page is asked for again by the next load-more.
        final boolean firstPage = isFirstPage;
        RetrofitHelper.getRetrofit().create(BaseController.class).getCoupons(params)
                .enqueue(new BaseCallback<ListBaseResponse<TCoupon>>() {
                    @Override
                    public void onResponse(Call<ListBaseResponse<TCoupon>> call, Response<ListBaseResponse<TCoupon>> response) {
                        super.onResponse(call, response);
                        // For example, a load-more is sent, then onRefresh sets isFirstPage to
                        // true before that reply arrives. The late reply sees firstPage false and
                        // isFirstPage true, and returns without touching the list.
                        if (!firstPage && isFirstPage) return;

                        // Any non-null body is used, whatever the HTTP status. Only a null body
                        // takes the error branch.
                        if ((response.isSuccessful() && response.body() != null) || response.body() != null) {
                            List<TCoupon> data = response.body().getList();

                            // A null list is treated as an empty page.
                            if (data == null) data = new ArrayList<>();

                            // init adapter
                            if (firstPage) {
                                adapter.setItems(data);
                                recycler.setAdapter(adapter);
                                // Load-more is turned on again after every first page, because an
                                // earlier empty page may have removed the listener. The 1 is the
                                // threshold handed to the library.
                                recycler.setupMoreListener(CouponsListActivity.this, 1);

                            } else {
                                // remove duplicate
                                for (int x = 0; x < adapter.getItemCount(); x++) {
                                    if (!data.isEmpty() && data.contains(adapter.getItem(x)))
                                        data.remove(adapter.getItem(x));
                                }

                                // add more
                                adapter.addItems(data);
                            }

                            // A page that is empty, or becomes empty once duplicates are removed,
                            // detaches the more listener. No further page is asked for until a
                            // refresh turns it on again.
                            if (data.isEmpty()) {
                                recycler.hideProgress();
                                recycler.setupMoreListener(null, 1);
                            }

                            // Nothing here hides the empty view again once it is shown.
                            if (adapter.getItem().isEmpty())
                                recycler.getEmptyView().setVisibility(View.VISIBLE);

                        } else {
                            Constants.ErrorMsg(response);
                            // Steps the page back so the same page is asked for again. For
                            // example, if page 4 fails, Page_num goes from 4 to 3, and the next
                            // load-more requests page 4.
                            if (!firstPage) Page_num--;

                            recycler.hideProgress();
                            if (adapter.getItem().isEmpty())
                                recycler.getEmptyView().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ListBaseResponse<TCoupon>> call, Throwable t) {
                        super.onFailure(call, t);
                        if (!firstPage && isFirstPage) return;
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        // A failed first page leaves Page_num at 1, since refresh and setup
                        // already reset it.
                        if (!firstPage) Page_num--;

                        recycler.hideProgress();

                        if (adapter.getItem().isEmpty())
                            recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Any load-more still in flight is ignored when it returns, because isFirstPage becomes
        // true here.
        Page_num = 1;
        isFirstPage = true;
        if (recycler != null)
            recycler.showProgress();

        loadData();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Increments before the request. The reply is appended because isFirstPage is false.
        Page_num = Page_num + 1;

        isFirstPage = false;
        loadData();
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    @Click(R.id.toolbar_search)
    protected void toolbar_search() {
        // Opens the search screen without extras.
        SearchActivity_.intent(this).start();
    }
}
