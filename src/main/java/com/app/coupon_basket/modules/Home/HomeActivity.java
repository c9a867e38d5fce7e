/*
 * Hosts the main screen: a pager of four fragments switched by a bottom tab bar, plus a side menu.
 * After views are bound it sets up the pager and selects page 0, sends the stored push token if
 * there is one, then attaches the menu. The tab bar calls switchContent to change pages, while
 * SelectHome and SelectStore move the pager and update the tab highlight together. Back presses
 * close the menu first, then return to page 0, and only then leave.
 */
package com.app.coupon_basket.modules.Home;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.NonSwipeableViewPager;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.UserController;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.BaseModel.BaseModel;
import com.app.coupon_basket.modules.Favorite.FavoriteListActivity_;
import com.app.coupon_basket.modules.Home.HomeTab.HomeFragment_;
import com.app.coupon_basket.modules.Notifications.NotificationsListActivity_;
import com.app.coupon_basket.modules.Stores.StoresListActivity_;
import com.app.coupon_basket.modules.base.BaseActivity;
import com.special.ResideMenu.ResideMenu;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_home)
public class HomeActivity extends BaseActivity {

    @ViewById(R.id.tabView) protected HomeTabbarView tabView;
    @ViewById(R.id.pager) protected NonSwipeableViewPager viewPager;

    public ViewPagerAdapter mAdapter;

    /**
     * Built in setUpMenu after the pager, so onBackPressed checks it for null.
     */
    public ResideMenu resideMenu;

    @AfterViews
    protected void AfterViews()
    {
        // InitViewPager needs tabView already bound, since SelectHome updates its highlight.
        InitViewPager();

        SendFCMToken();

        setUpMenu();
    }


    private void InitViewPager()
    {
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // A limit of six exceeds the four pages, so every page stays alive while switching tabs.
        viewPager.setOffscreenPageLimit(6);

        SelectHome();
    }


    private void setUpMenu() {

        // menu opens from the right for Arabic, from the left otherwise
        resideMenu = new ResideMenu(this, MainApplication.ISlocaleArabic(this) ? -1 : R.layout.view_meun, MainApplication.ISlocaleArabic(this) ? R.layout.view_meun : -1);
        resideMenu.setUse3D(false);
        resideMenu.setBackgroundColor(getResources().getColor(R.color.white));
        resideMenu.attachToActivity(this);
        resideMenu.setScaleValue(0.6f);
        // With both swipe directions off, a swipe never opens the menu.
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);

    }


    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public int getCount() {
            // Four pages, indexed 0 to 3 to match the tab positions in HomeTabbarView.
            return 4;
        }


        @Override
        public Fragment getItem(int position) {

            // Position 0 is home, 1 stores, 2 favorites and 3 notifications.
            if (position == 0) {
                return HomeFragment_.builder().build();
            } else if (position == 1) {
                return StoresListActivity_.builder().build();
            }else if (position == 2) {
                return FavoriteListActivity_.builder().build();
            }else if (position == 3) {
                return NotificationsListActivity_.builder().build();
            }
            return TestFragment_.builder().build();
        }
    }

    /**
     * Jumps without animation and leaves the tab bar alone; any exception is printed and ignored.
     */
    public void switchContent(int page) {
        try {
            viewPager.setCurrentItem(page, false);
        }catch (Exception e) {e.printStackTrace();}
    }

    public void SelectHome() {
        switchContent(0);
        // UpdateTabView only recolors the tabs, so this does not call switchContent a second time.
        tabView.UpdateTabView(0);
    }

    public void SelectStore() {
        switchContent(1);
        tabView.UpdateTabView(1);
    }


    @Override
    public void onBackPressed() {

        // close menu if is open
        if (resideMenu != null && resideMenu.isOpened()) {
            resideMenu.closeMenu();
            return;
        }

        // if current page is NOT home page
        if (viewPager != null && viewPager.getCurrentItem() != 0) {
            SelectHome();
            return;
        }


        // Default back handling runs only on page 0 with the menu closed.
        super.onBackPressed();
    }



    private void SendFCMToken()
    {
        // No stored token means no request; replies and failures are ignored either way.
        if(TextUtils.isEmpty(MainApplication.sMyPrefs.FcmToken().get()))
            return;

        RetrofitHelper.getRetrofit().create(UserController.class).updatePnsToken().enqueue(new BaseCallback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {

            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {

            }
        });
    }


}
