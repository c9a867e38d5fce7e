/*
 * Bottom tab bar for the home screen, with four selectable tabs and an add button. A tab tap
 * stores its index in tabSelectPosition and calls initTabViews(true), which moves the HomeActivity
 * pager and highlights that tab. UpdateTabView does the same highlighting without moving the
 * pager, for callers that already changed the page. The add button opens the add-coupon screen and
 * leaves the selection unchanged.
 */
package com.app.coupon_basket.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.modules.Coupon.AddCouponActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EView
public class HomeTabbarView extends LinearLayout {

    Context context;

    @SystemService LayoutInflater mLayoutInflater;
    /**
     * Index of the highlighted tab, 0 to 3, matching the pager positions.
     */
    int tabSelectPosition = 0;

    @ViewById(R.id.tab_home_icon) protected ImageView  tab_home_icon;
    @ViewById(R.id.tab_home_title)  protected  TextView  tab_home_title;

    @ViewById(R.id.tab_shops_icon) protected ImageView  tab_shops_icon;
    @ViewById(R.id.tab_shops_title)  protected  TextView  tab_shops_title;

    @ViewById(R.id.tab_favorate_icon) protected ImageView  tab_favorate_icon;
    @ViewById(R.id.tab_favorate_title)  protected  TextView  tab_favorate_title;

    @ViewById(R.id.tab_notifications_icon) protected ImageView  tab_notifications_icon;
    @ViewById(R.id.tab_notifications_title)  protected  TextView  tab_notifications_title;

    public HomeTabbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    public HomeTabbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    private void Init()
    {
    }

    @AfterViews
    public void AfterViews()
    {

    }


    @Click(R.id.tab_add)
    protected void tab_add()
    {

        // Does not change tabSelectPosition, so the current highlight stays.
        AddCouponActivity_.intent(getContext()).start();

    }

    @Click(R.id.tab_home)
    protected void tab_home()
    {
        tabSelectPosition = 0;
        initTabViews(true);
    }



    @Click(R.id.tab_shops)
    protected void tab_shops()
    {
        tabSelectPosition = 1;
        initTabViews(true);
    }

    @Click(R.id.tab_favorate)
    protected void tab_favorate()
    {

        tabSelectPosition = 2;
        initTabViews(true);
    }

    @Click(R.id.tab_notifications)
    protected void tab_notifications()
    {

        tabSelectPosition = 3;
        initTabViews(true);
    }


    /**
     * Called by HomeActivity after it has already switched pages itself.
     */
    public void UpdateTabView(int position)
    {
        // Passing false keeps this from calling switchContent back into the activity.
        this.tabSelectPosition = position;

        initTabViews(false);
    }


    protected void initTabViews(boolean isClickMenu)
    {
        // Outside a HomeActivity the tabs only change their highlight.
        if(getContext() instanceof HomeActivity && isClickMenu)
            ((HomeActivity)getContext()).switchContent(tabSelectPosition);

        // For 0 to 3 exactly one icon and title pair ends selected, e.g. position 2 selects only
        // the favorites pair; a value outside 0 to 3 clears all four.
        tab_home_icon.setSelected(tabSelectPosition == 0);
        tab_home_title.setSelected(tabSelectPosition == 0);


        tab_shops_icon.setSelected(tabSelectPosition == 1);
        tab_shops_title.setSelected(tabSelectPosition == 1);

        tab_favorate_icon.setSelected(tabSelectPosition == 2);
        tab_favorate_title.setSelected(tabSelectPosition == 2);

        tab_notifications_icon.setSelected(tabSelectPosition == 3);
        tab_notifications_title.setSelected(tabSelectPosition == 3);

    }

}
