/*
 * Drives the home screen: an auto-scrolling advertisement slider, a horizontal store list and a
 * short coupon list ordered by the selected tab. AfterViews starts the home-data request, builds
 * the coupon list, hands this fragment to the tab view and installs pull-to-refresh, which reloads
 * both home data and coupons. getHomeData stores the ad and market lists in fields, then
 * InitHomeData either builds the slider and store list from them or shows the empty view.
 * getCoupons asks for the first five coupons and replaces the items of the shared adapterCoupon,
 * so InitCouponRecyclerView must have run before any coupon response arrives.
 */
package com.app.coupon_basket.modules.Home.HomeTab;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.RtlViewPager.AutoScrollViewPager;
import com.app.coupon_basket.Utils.ShadowTransformer;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.BaseModel.HomeBaseResponse;
import com.app.coupon_basket.model.BaseModel.ListBaseResponse;
import com.app.coupon_basket.model.BaseModel.ObjectBaseResponse;
import com.app.coupon_basket.model.TAdvertisements;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Coupon.CouponsListActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity;
import com.app.coupon_basket.modules.Search.SearchActivity_;
import com.app.coupon_basket.modules.base.BaseFragment;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.special.ResideMenu.ResideMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EFragment(R.layout.fragment_home)
public class HomeFragment extends BaseFragment {

    @ViewById(R.id.progressLayout)
    protected FrameLayout progressLayout;
    @ViewById(R.id.empty_view)
    protected LinearLayout empty_view;

    @ViewById(R.id.imageSlider)
    protected AutoScrollViewPager imageSlider;

    @ViewById(R.id.recyclerStore)
    protected RecyclerView recyclerStore;

    @ViewById(R.id.couponTabView)
    protected HomeCouponTabView couponTabView;
    @ViewById(R.id.recyclerCoupon)
    protected RecyclerView recyclerCoupon;
    @ViewById(R.id.progress_coupon)
    protected FrameLayout progress_coupon;
    @ViewById(R.id.swipeRefreshLayout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.toolbar_country_flag)
    protected SimpleDraweeView toolbar_country_flag;
    /**
     * adapterCoupon is created once and reused by every coupon response. adapterMarkets is
     * replaced each time the store list is rebuilt.
     */
    private DataAdapter adapterCoupon, adapterMarkets;

    private List<TCoupon> couponData;
    /**
     * Set only by a home-data response that carries an object. They stay null until then, and
     * InitHomeData treats null in both as no data.
     */
    private List<TAdvertisements> tAdvertisements = null;
    private List<TConstant> marketsData = null;

    @AfterViews
    protected void AfterViews() {
        toolbar_country_flag.setImageURI(MainApplication.sMyPrefs.countrySelectFlag().get());
        // getHomeData only enqueues its request here, and InitCouponRecyclerView then creates
        // adapterCoupon, which getCoupons' callbacks need.
        getHomeData(false);
        InitCouponRecyclerView();
        couponTabView.SetFragmnet(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads both sections, and InitHomeData clears the refreshing state
                // when the home data returns.
                swipeRefreshLayout.setRefreshing(true);
                getHomeData(true);
                getCoupons();
            }
        });
        // Collapses the status_bar view to zero height on this screen.
        status_bar.getLayoutParams().height = 0;

    }

    private void getHomeData(boolean isRefresh) {

        // On a refresh the swipe spinner already shows progress, so the full-screen progress
        // layout and the empty-view reset happen only on the first load.
        if (!isRefresh) {
            progressLayout.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
        Call<ObjectBaseResponse<HomeBaseResponse>> call = RetrofitHelper.getRetrofit().create(BaseController.class).getHomeData();
        call.enqueue(new BaseCallback<ObjectBaseResponse<HomeBaseResponse>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<HomeBaseResponse>> call, Response<ObjectBaseResponse<HomeBaseResponse>> response) {
                // When the body or its object is null, the ad and market fields keep their earlier
                // values, so a failed refresh rebuilds the screen from the previous data.
                if (response.body() != null) {
                    HomeBaseResponse baseResponse = response.body().getObject();
                    if (baseResponse != null) {
                        tAdvertisements = baseResponse.getAdds();
                        marketsData = baseResponse.getMarkets();
                    }
                }
                InitHomeData();
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<HomeBaseResponse>> call, Throwable t) {
                // Failure still calls InitHomeData so the spinners stop. With no earlier data,
                // both lists are null and the empty view is shown.
                Log.d("TAG", "onFailure : " + t.getMessage());
                InitHomeData();
            }

        });

    }

    protected void InitHomeData() {

        // the view may already be destroyed
        if (progressLayout == null) return;

        progressLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);

        // Only when both lists are null. A present but empty list still goes to the slider and
        // store setup.
        if (tAdvertisements == null && marketsData == null) {
            progressLayout.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.VISIBLE);
        } else {
            InitSliderImage();

            // Fill Stores
            InitStoreRecyclerView();
        }

    }

    private void InitSliderImage() {

        ViewGroup.LayoutParams params = imageSlider.getLayoutParams();
        // The slider height is 60% of the stored screen width: a 1080 px width gives 648 px.
        params.height = (int) (MainApplication.sMyPrefs.Screenwidth().get() * 0.6);
        // Replaced by an empty list so the adapter and size() below never get null.
        if (tAdvertisements == null) {
            tAdvertisements = new ArrayList<>();
        }
        CardFragmentPagerAdapter cardAdapter = new CardFragmentPagerAdapter(getChildFragmentManager(), Utils.dpToPixels(2
                , getContext()), tAdvertisements);

        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(imageSlider, cardAdapter);
        mCardShadowTransformer.enableScaling(true);
        imageSlider.setAdapter(cardAdapter);
        imageSlider.setPageTransformer(false, mCardShadowTransformer);
        // Sets the off-screen page limit to the ad count, so every ad page can stay loaded.
        imageSlider.setOffscreenPageLimit(tAdvertisements.size());
        imageSlider.setInterval(3000);
        imageSlider.startAutoScroll();
        imageSlider.setDirection(1);
        imageSlider.setCycle(true);

    }

    private void InitStoreRecyclerView() {

        // Builds a horizontal strip with item animations turned off. A null marketsData becomes an
        // empty list before it reaches the adapter.
        recyclerStore.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerStore.setItemAnimator(null);
        recyclerStore.setLayoutManager(mLayoutManager);
        if (marketsData == null) {
            marketsData = new ArrayList<>();
        }
        adapterMarkets = new DataAdapter(R.layout.row_home_store, marketsData, recyclerStore);
        recyclerStore.setAdapter(adapterMarkets);
    }

    public void getCoupons() {

        progress_coupon.setVisibility(View.VISIBLE);
        Map<String, String> queries = new HashMap<>();

        // The home preview always requests page 1 with 5 coupons.
        queries.put("i_page_count", "5");
        queries.put("i_page_number", "1");
        // Tab position 0 leaves order_by out. Any other position is sent as its number, so
        // position 2 sends order_by=2.
        if (couponTabView.tabSelectPosition != 0) {
            queries.put("order_by", couponTabView.tabSelectPosition + "");
        }

        Call<ListBaseResponse<TCoupon>> call = RetrofitHelper.getRetrofit().create(BaseController.class).getCoupons(queries);
        call.enqueue(new BaseCallback<ListBaseResponse<TCoupon>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<TCoupon>> call, Response<ListBaseResponse<TCoupon>> response) {
                super.onResponse(call, response);
                // the view may already be destroyed
                if (progress_coupon == null) return;
                progress_coupon.setVisibility(View.GONE);
                // A null body or null list becomes an empty list, so the adapter is cleared rather
                // than left showing the previous tab's coupons.
                List<TCoupon> data = null;
                if (response.body() != null) {
                    data = response.body().getList();
                }
                if (data == null) {
                    data = new ArrayList<>();
                }
                // Items are replaced on the single adapter from InitCouponRecyclerView, and the
                // adapter is then set again on the list.
                adapterCoupon.setItems(data);
                recyclerCoupon.setAdapter(adapterCoupon);
            }

            @Override
            public void onFailure(Call<ListBaseResponse<TCoupon>> call, Throwable t) {
                super.onFailure(call, t);
                Log.d("TAG", "onFailure : " + t.getMessage());
                // After a failure the list is emptied too, unless the view was destroyed before
                // the callback ran.
                if (progress_coupon == null) return;
                progress_coupon.setVisibility(View.GONE);
                adapterCoupon.setItems(new ArrayList<>());
                recyclerCoupon.setAdapter(adapterCoupon);
            }
        });
    }

    private void InitCouponRecyclerView() {
        recyclerCoupon.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerCoupon.setItemAnimator(null);
        recyclerCoupon.setLayoutManager(mLayoutManager);
        couponData = new ArrayList<>();
        // The list starts empty. Later loads replace its contents through setItems in getCoupons.
        adapterCoupon = new DataAdapter(R.layout.row_home_coupon, couponData, recyclerCoupon);
        recyclerCoupon.setAdapter(adapterCoupon);
    }

    @Click(R.id.toolbar_menu)
    protected void toolbar_menu() {
        // Arabic layouts open the menu from the other side
        if (getActivity() instanceof HomeActivity) {
            // resideMenu belongs to HomeActivity, so under any other host the tap does nothing.
            if (MainApplication.ISlocaleArabic(getActivity())) {
                ((HomeActivity) getActivity()).resideMenu.openMenu(ResideMenu.DIRECTION_RIGHT);
            } else {
                ((HomeActivity) getActivity()).resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
            }
        }
    }

    @Click(R.id.toolbar_search)
    protected void toolbar_search() {

        SearchActivity_.intent(this).start();
    }

    @Click(R.id.showAllStores)
    protected void showAllStores() {
        // Only a HomeActivity host can switch to the store section. Other hosts ignore the tap.
        if (getContext() instanceof HomeActivity) {
            ((HomeActivity) getContext()).SelectStore();
        }
    }

    @Click(R.id.showAllCoupon)
    protected void showAllCoupon() {
        // Passes the current tab ordering to the full list so it opens in the same order as the
        // preview. Position 0 passes no order.
        if (couponTabView.tabSelectPosition != 0) {
            CouponsListActivity_.intent(getContext()).order_by(couponTabView.tabSelectPosition).start();
        } else {
            CouponsListActivity_.intent(getContext()).start();
        }
    }

}
