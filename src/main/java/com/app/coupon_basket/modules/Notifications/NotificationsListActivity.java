/*
 * Fragment that lists notifications fetched page by page from the backend, with pull-to-refresh
 * and load-more. AfterViews sets the title and calls InitRecyclerView, which builds a DataAdapter
 * over row_notification and requests page 1. onRefresh and onMoreAsked set Page_num and
 * isFirstPage and then call loadData. Its callback replaces the items for a first page or appends
 * deduplicated items for a later one. The toolbar buttons open search or, when the host is
 * HomeActivity, switch it back to home.
 */
package com.app.coupon_basket.modules.Notifications;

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
import com.app.coupon_basket.model.TNotification;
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
public class NotificationsListActivity extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @SystemService
    LayoutInflater mLayoutInflater;

    @ViewById(R.id.recycler)
    public SuperRecyclerView recycler;

    @ViewById(R.id.toolbar_title)
    protected TextView toolbar_title;

    /**
     * Recycler View
     */

    private DataAdapter adapter;
    List<TNotification> list_data;
    /**
     * Page_num starts at 1. onMoreAsked adds one, a failed load-more takes it back and onRefresh
     * resets it, so after a refresh and two load-mores it is 3. isFirstPage, read when a request
     * is sent, decides between replacing and appending.
     */
    int Page_num = 1;
    boolean isFirstPage = true;


    @AfterViews
    protected void AfterViews() {

        toolbar_title.setText("التنبيهات");
        InitRecyclerView();


    }

    /*******************************************************/
    // REGION  search

    @Click(R.id.toolbar_search)
    protected void toolbar_search() {


        SearchActivity_.intent(this).start();
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {


        // Outside HomeActivity the back button does nothing.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).SelectHome();
        }
    }


    /*******************************************************/
    // REGION Recycler

    private void InitRecyclerView() {
        // The item animator is removed, so setItems swaps the whole list without change
        // animations.
        recycler.getRecyclerView().setHasFixedSize(true);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.getRecyclerView().setItemAnimator(null);

        recycler.getRecyclerView().setLayoutManager(layoutManager);

        /**********/

        // prepare prev data
        list_data = new ArrayList<>();

        adapter = new DataAdapter(R.layout.row_notification, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);

        // The progress indicator shows until the first reply. The more-listener is attached only
        // after a successful first page, so load-more cannot fire before any items arrive.
        recycler.showProgress();
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent,
                R.color.colorAccent, R.color.colorAccent);

        /**********/

        // A recreated view starts again from page 1.
        Page_num = 1;
        isFirstPage = true;
        loadData();

    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // Both values go as strings in the query map, for example i_page_number=3 after a refresh
        // and two load-mores.
        map.put("i_page_number", "" + Page_num);
        map.put("i_page_count", "" + Constants.PAGE_SIZE);
        // Kept for the reply: a later page's reply that comes after a refresh is dropped, and a
        // failed later page is asked for again by the next load-more.
        final boolean firstPage = isFirstPage;

        BaseController service = RetrofitHelper.getRetrofit().create(BaseController.class);
        Call<ListBaseResponse<TNotification>> call = service.getNotifications(map);
        // Retrofit runs the call in the background and, on Android, delivers these callbacks on
        // the main thread, so the views can be touched directly.
        call.enqueue(new BaseCallback<ListBaseResponse<TNotification>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TNotification>> call, Response<ListBaseResponse<TNotification>> response) {
                super.onResponse(call, response);

                // the view may already be destroyed
                if (recycler == null) return;
                if (!firstPage && isFirstPage) return;

                if (response.isSuccessful() && response.body() != null || response.body() != null) {
                    List<TNotification> list = response.body().getList();
                    if (list == null)
                        list = new ArrayList<>();

                    // A first page replaces every item and reattaches the more-listener with 1 as
                    // SuperRecyclerView's threshold, so scrolling near the end calls onMoreAsked.
                    if (firstPage) {
                        adapter.setItems(list);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(NotificationsListActivity.this, 1);

                    } else {

                        // Removes from the incoming page every item already shown, using
                        // TNotification equality through contains and remove. For example, if a
                        // 10-item page overlaps the shown list by 2 items, only 8 are appended.
                        // The loop indexes the adapter rather than list, so removing from list
                        // does not shift the loop.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!list.isEmpty()) {
                                if (list.contains(adapter.getItem(i))) {
                                    list.remove(adapter.getItem(i));
                                }
                            }
                        }
                        adapter.addItems(list);
                    }


                    // An empty page, counted after deduplication, detaches the more-listener, so
                    // no further page is asked for until a successful first page attaches it
                    // again. On a first page this undoes the attach made just above.
                    if (list.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }


                    // The empty view is shown only when the adapter holds no items at all, not
                    // merely when this page was empty.
                    if (adapter.getItem().isEmpty()) {

                        recycler.getEmptyView().setVisibility(View.VISIBLE);


                    }

                } else {
                    // Constants.ErrorMsg is given the failed response. A first page leaves
                    // Page_num at 1, since there is no page to step back from.
                    Constants.ErrorMsg(response);
                    if (!firstPage) Page_num--;
                    recycler.hideProgress();
                    if (adapter.getItem().isEmpty()) {

                        recycler.getEmptyView().setVisibility(View.VISIBLE);


                    }
                }


            }

            @Override
            public void onFailure(Call<ListBaseResponse<TNotification>> call, Throwable t) {
                super.onFailure(call, t);
                if (recycler == null) return;
                if (!firstPage && isFirstPage) return;
                // Network and conversion failures follow the same path as an error reply, plus a
                // debug log of the message.
                Log.d("TAG", "onFailure : " + t.getMessage());
                if (!firstPage) Page_num--;
                recycler.hideProgress();
                if (adapter.getItem().isEmpty()) {

                    recycler.getEmptyView().setVisibility(View.VISIBLE);


                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting both fields before loadData makes this request ask for page 1 and replace the
        // list. recycler is null once the view is destroyed, hence the check.
        Page_num = 1;
        isFirstPage = true;
        if (recycler != null)
            recycler.showProgress();
        loadData();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The counts passed in by SuperRecyclerView are ignored, and the next page comes only from
        // Page_num.
        Page_num += 1;
        isFirstPage = false;
        loadData();
    }

}
