/*
 * Searches coupons by name and lists the results in pages. The query in searchEdt is sent through
 * getCoupons with a 1-based page number and Constants.PAGE_SIZE. A first-page reply replaces the
 * adapter's rows, and a later page is appended after dropping coupons already listed.
 * Swipe-to-refresh, toolbar_search, the keyboard search key and searchFor all start a new search
 * through onRefresh, while the load-more listener calls onMoreAsked; both set Page_num and
 * isFirstPage before calling loadData. The more listener is attached after each first-page reply
 * and detached once a page comes back empty.
 */
package com.app.coupon_basket.modules.Search;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.model.BaseModel.ListBaseResponse;
import com.app.coupon_basket.model.TCoupon;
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

@EActivity(R.layout.activity_search)
public class SearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {

    @ViewById(R.id.searchEdt)
    protected EditText searchEdt;
    @ViewById(R.id.recycler)
    public SuperRecyclerView recycler;
    @SystemService
    LayoutInflater mLayoutInflater;

    @ViewById(R.id.toolbar_title)
    public TextView toolbar_title;
    @ViewById(R.id.searchCardView)
    public CardView searchCardView;

    private DataAdapter adapter;
    List<TCoupon> list_data;

    private DataAdapter adapterHint;
    List<String> hint_data;


    /**
     * Page_num is 1-based and is sent as i_page_number. onRefresh resets it to 1, onMoreAsked
     * advances it, and a failed load-more takes it back.
     */
    int Page_num = 1;
    /**
     * Read when the request is sent: decides whether its response replaces the list (true) or is
     * appended to it (false).
     */
    boolean isFirstPage = true;

    /**
     * Runs only after SearchActivity_ has looked up the views.
     */
    @AfterViews
    protected void AfterViews() {
        InitRecyclerView();

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key acts like the toolbar search button. Returning true
                // consumes it, and any other action returns false so the default handling still
                // runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    toolbar_search();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * list_data becomes the adapter's backing list. Only the refresh listener is attached here;
     * the load-more listener is attached once the first page arrives.
     */
    private void InitRecyclerView() {
        // use a linear layout manager
        recycler.getRecyclerView().setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        // With no item animator, setItems and addItems redraw rows without change animations.
        recycler.getRecyclerView().setItemAnimator(null);
        recycler.getRecyclerView().setLayoutManager(mLayoutManager);

        list_data = new ArrayList<>();
        adapter = new DataAdapter(R.layout.row_search_result, list_data, recycler.getRecyclerView());
        recycler.setAdapter(adapter);
        recycler.setRefreshListener(this);
        recycler.setRefreshingColorResources(R.color.colorAccent, R.color.colorAccent, R.color.colorAccent, R.color.colorAccent);

    }

    /**
     * An empty query sends no request: the rows are cleared and the empty view is shown. Otherwise
     * page Page_num is requested; for example, Page_num 2 with a page size of 20 sends
     * i_page_number "2" and i_page_count "20", which are rows 21 to 40.
     */
    private void loadData() {
        if (TextUtils.isEmpty(searchEdt.getText())) {
            adapter.setItems(new ArrayList<>());
            recycler.hideProgress();
            if (adapter.getItem().isEmpty()) {
                recycler.getEmptyView().setVisibility(View.VISIBLE);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("i_page_number", Page_num + "");
        params.put("i_page_count", "" + Constants.PAGE_SIZE);
        params.put("s_name", searchEdt.getText().toString());
        // Kept for the reply: a later page's reply that comes after a refresh or a new search is
        // dropped, and a failed later page is asked for again by the next load-more.
        final boolean firstPage = isFirstPage;

        BaseController controller = RetrofitHelper.getRetrofit().create(BaseController.class);
        controller.getCoupons(params).enqueue(new BaseCallback<ListBaseResponse<TCoupon>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TCoupon>> call, Response<ListBaseResponse<TCoupon>> response) {
                super.onResponse(call, response);
                // Example: page 3 is requested, then the user refreshes. When the page-3 reply
                // arrives, firstPage is false and isFirstPage is true, so it returns without
                // touching the rows or Page_num.
                if (!firstPage && isFirstPage) return;
                if (response.isSuccessful() && response.body() != null || response.body() != null) {
                    List<TCoupon> tmpList = response.body().getList();
                    // A missing list counts as an empty page, which ends paging below.
                    if (tmpList == null) tmpList = new ArrayList<>();

                    // setupMoreListener re-arms load-more, which an earlier search may have
                    // detached when it reached its last page.
                    if (firstPage) {
                        adapter.setItems(tmpList);
                        recycler.setAdapter(adapter);
                        recycler.setupMoreListener(SearchActivity.this, 1);
                    } else {
                        // Coupons from the new page that equal a row already shown are removed
                        // first; a page of 20 with 2 already listed appends 18. If all were
                        // duplicates, the page ends up empty and paging stops below.
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            if (!tmpList.isEmpty() && tmpList.contains(adapter.getItem(i)))
                                tmpList.remove(adapter.getItem(i));
                        }
                        adapter.addItems(tmpList);
                    }
                    // An empty page, or one emptied by the duplicate check, means there is no more
                    // data. Progress is hidden and the more listener is removed, so onMoreAsked
                    // stops firing until the next first page arrives.
                    if (tmpList.isEmpty()) {
                        recycler.hideProgress();
                        recycler.setupMoreListener(null, 1);
                    }
                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // Reply without a body: the error is shown through Constants.ErrorMsg, and
                    // rows already listed are kept.
                    Constants.ErrorMsg(response);
                    if (!firstPage) Page_num--;
                    recycler.hideProgress();

                    if (adapter.getItem().isEmpty()) {
                        recycler.getEmptyView().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TCoupon>> call, Throwable t) {
                // Request failed with no reply, handled like an error reply: stale-reply check,
                // page roll-back, and the empty view when no rows are shown.
                super.onFailure(call, t);
                if (!firstPage && isFirstPage) return;
                Log.d("TAG", "onFailure : " + t.getMessage());
                if (!firstPage) Page_num--;
                recycler.hideProgress();
                if (adapter.getItem().isEmpty()) {
                    recycler.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Starts a search from page 1 for the current text in searchEdt. The null check covers a call
     * made before the views are bound.
     */
    @Override
    public void onRefresh() {
        Page_num = 1;
        isFirstPage = true;

        if (recycler != null) {
            recycler.showProgress();
        }
        loadData();

    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // The page is advanced before the request, and isFirstPage false makes its response
        // append.
        Page_num = Page_num + 1;
        isFirstPage = false;
        loadData();
    }


    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    /**
     * Toggles between two states. With the search card showing, it hides the card, shows the title
     * and runs the search; otherwise it shows and focuses the card and clears the results without
     * sending a request.
     */
    @Click(R.id.toolbar_search)
    protected void toolbar_search() {

        Utils.hideSoftKeyboard(this);

        if (searchCardView.getVisibility() == View.VISIBLE) {
            searchCardView.setVisibility(View.INVISIBLE);
            toolbar_title.setVisibility(View.VISIBLE);
            onRefresh();
        } else {
            searchCardView.setVisibility(View.VISIBLE);
            searchEdt.requestFocus();

            toolbar_title.setVisibility(View.GONE);
            adapter.setItems(new ArrayList<>());
            recycler.hideProgress();
            if (adapter.getItem().isEmpty()) {
                recycler.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called by SearchHintRow when a hint is tapped. It fills in the text and runs the search with
     * the card hidden, as if the search had been submitted.
     */
    public void searchFor(String string) {
        searchEdt.setText(string);
        searchCardView.setVisibility(View.INVISIBLE);
        toolbar_title.setVisibility(View.VISIBLE);
        onRefresh();
    }
}
