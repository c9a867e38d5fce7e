/*
 * Fragment that lists the user's favourite coupons page by page. Every request carries i_favorite
 * "1" together with the page number and page size. Once the views are bound, page 1 is requested.
 * Refresh starts again from page 1, and load-more asks for the next page. Page_num and isFirstPage
 * are shared by these triggers and the asynchronous reply. A reply is checked against the view
 * still existing and against a newer refresh before it replaces or extends the adapter's items.
 * The back button sends a HomeActivity host back to its home selection.
 */
package com.app.coupon_basket.modules.Favorite;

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
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Home.HomeActivity;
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
public class FavoriteListActivity extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnMoreListener {

    /**
     * Filled in onCreate from the host activity's system services.
     */
    @SystemService
    LayoutInflater mLayoutInflater;

    @ViewById(R.id.recycler)
    public SuperRecyclerView recycler;

    private DataAdapter adapter;
    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;
    /**
     * Backing list handed to the adapter at setup. Later pages reach the adapter through setItems
     * and addItems.
     */
    List<TCoupon> list_data;
    /**
     * One-based page index. Refresh resets it, load-more adds one per request, and a failed
     * load-more takes it back.
     */
    int Page_num = 1;
    /**
     * Read when the request is sent. True makes its reply replace the list; false appends.
     */
    boolean isFirstPage = true;

    @AfterViews
    protected void AfterViews() {
        // init Toolbar
        toolbar_title.setText("المفضلة");

        InitRecyclerView();
    }

    private void InitRecyclerView() {
        recycler.getRecyclerView().setHasFixedSize(true);
        // The fragment must be attached here, since getActivity() supplies the layout manager's
        // context.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(mLayoutManager);

        list_data = new ArrayList<>();
        // Rows use the favourite layout, not the one used on the coupon list screen.
        adapter = new DataAdapter(R.layout.row_favorite, list_data, recycler.getRecyclerView());

        recycler.setAdapter(adapter);
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent
                , R.color.colorAccent);

        // The first request starts as soon as the views are bound, and again from page 1 each time
        // the view is recreated.
        Page_num = 1;
        // Resetting both fields matters when the view is rebuilt: without it, a recreated list
        // could start from a later page and append to an empty adapter.
        isFirstPage = true;
        loadData();
    }

    /**
     * Sends the favourites query without market or order filters. For example, with Page_num 2 the
     * query is i_page_number "2", i_page_count PAGE_SIZE and i_favorite "1".
     */
    private void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("i_page_number", Page_num + "");
        params.put("i_page_count", "" + Constants.PAGE_SIZE);
        params.put("i_favorite", "1");
        // Kept for the reply: a later page's reply that comes after a refresh is dropped, and a
        // failed later page is asked for again by the next load-more.
        final boolean firstPage = isFirstPage;

        RetrofitHelper.getRetrofit().create(BaseController.class).getCoupons(params)
                .enqueue(new BaseCallback<ListBaseResponse<TCoupon>>() {
                    @Override
                    public void onResponse(Call<ListBaseResponse<TCoupon>> call, Response<ListBaseResponse<TCoupon>> response) {
                        super.onResponse(call, response);

                        // the view may already be destroyed
                        if (recycler == null) return;
                        // For example, if a refresh runs while page 3 is loading, the page 3 reply
                        // has firstPage false while isFirstPage is now true, so it is dropped.
                        if (!firstPage && isFirstPage) return;

                        // Any non-null body is used, whatever the HTTP status. Only a null body
                        // takes the error branch.
                        if ((response.isSuccessful() && response.body() != null) || response.body() != null) {
                            List<TCoupon> data = response.body().getList();

                            if (data == null) data = new ArrayList<>();

                            // init adapter
                            if (firstPage) {
                                adapter.setItems(data);
                                recycler.setAdapter(adapter);
                                // Load-more is turned on again after each first page, because an
                                // earlier empty page may have detached it. The 1 is the threshold
                                // passed to the library.
                                recycler.setupMoreListener(FavoriteListActivity.this, 1);

                            } else {
                                // remove duplicate
                                for (int x = 0; x < adapter.getItemCount(); x++) {
                                    if (!data.isEmpty() && data.contains(adapter.getItem(x)))
                                        data.remove(adapter.getItem(x));
                                }

                                // add more
                                adapter.addItems(data);
                            }

                            // An empty page, or one that is all duplicates, stops load-more until
                            // the next refresh.
                            if (data.isEmpty()) {
                                recycler.hideProgress();
                                recycler.setupMoreListener(null, 1);
                            }

                            if (adapter.getItem().isEmpty())
                                recycler.getEmptyView().setVisibility(View.VISIBLE);

                        } else {
                            Constants.ErrorMsg(response);
                            // Steps back so the next load-more asks for the same page. For
                            // example, if page 5 fails, Page_num goes back to 4 and the next
                            // request is page 5 again.
                            if (!firstPage) Page_num--;

                            recycler.hideProgress();
                            if (adapter.getItem().isEmpty())
                                recycler.getEmptyView().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<ListBaseResponse<TCoupon>> call, Throwable t) {
                        super.onFailure(call, t);

                        // Also checked on failure, so a request that ends after the view is
                        // destroyed touches nothing.
                        if (recycler == null) return;
                        if (!firstPage && isFirstPage) return;

                        Log.d("TAG", "onFailure : " + t.getMessage());
                        if (!firstPage) Page_num--;

                        recycler.hideProgress();

                        if (adapter.getItem().isEmpty())
                            recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A load-more still in flight is dropped on return, because isFirstPage becomes true.
        Page_num = 1;
        isFirstPage = true;
        if (recycler != null)
            recycler.showProgress();

        loadData();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The page number goes up before the request. The reply is appended because isFirstPage is
        // false.
        Page_num = Page_num + 1;

        isFirstPage = false;
        loadData();
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        // Does nothing when the host is not a HomeActivity.
        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).SelectHome();
    }
}
