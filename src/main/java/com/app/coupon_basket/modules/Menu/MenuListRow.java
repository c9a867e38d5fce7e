/*
 * Renders one side-menu entry and performs its action when tapped. bindViews stores the MenuItem
 * for the row and fills the title, icon and background. onClick later reads that stored item,
 * closes HomeActivity's side menu when the row is hosted there, and then switches the home section
 * or opens another activity, depending on the item's kind. The title, icon and mainLayout fields
 * are looked up by MenuListRow_ once inflation finishes.
 */
package com.app.coupon_basket.modules.Menu;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.modules.Coupon.AddCouponActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity;
import com.app.coupon_basket.modules.Setting.AboutUsActivity_;
import com.app.coupon_basket.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class MenuListRow extends LinearLayout implements ViewBinder<Object> ,View.OnClickListener{
    AlertDialog dialog;
    Context context;
    MenuItem menuItem;

    @ViewById(R.id.title)
    protected TextView title;

    @ViewById(R.id.icon)
    protected ImageView icon;

    @ViewById(R.id.mainLayout)
    protected LinearLayout mainLayout;

    public MenuListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    public MenuListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    /**
     * Registers the row itself as its click listener, so a tap anywhere on the row reaches
     * onClick.
     */
    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object object, int pos, RecyclerView recyclerView) {
        menuItem = (MenuItem)object;
        // A null item leaves whatever the row showed before untouched.
        if (menuItem == null){
            return;
        }
        title.setText(menuItem.getMenu_Name());
        icon.setImageResource(menuItem.getMenu_icon());
        // Only the ADD_COUPON entry gets the highlighted drawable. The else branch resets every
        // other row to white, which matters because a reused row may still carry the highlight
        // from an earlier bind.
        if (menuItem.getMenu_Enum().equalsIgnoreCase(MenuItem.MenuEnum.ADD_COUPON.getValue())){
            mainLayout.setBackgroundResource(R.drawable.intro_btn_bg);
        }else {
            mainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public void onClick(View v) {

        if (getContext() instanceof HomeActivity){
            ((HomeActivity)getContext()).resideMenu.closeMenu();
        }


        // The stored string kind is turned back into a constant; an item with no kind resolves to
        // HOME.
        MenuItem.MenuEnum menuEnum = MenuItem.MenuEnum.mapIntToValue(menuItem.getMenu_Enum());

        switch (menuEnum) {

            // HOME and STORE act only inside HomeActivity, switching its shown section; in any
            // other context the tap has no effect.
            case HOME:
                if (getContext() instanceof HomeActivity){
                    ((HomeActivity)getContext()).SelectHome();
                }
                break;

            case STORE:
                if (getContext() instanceof HomeActivity){
                    ((HomeActivity)getContext()).SelectStore();
                }
                break;

            case ADD_COUPON:

                AddCouponActivity_.intent(getContext()).start();

                break;

            // CONTACT_US and ABOUT open the same activity and are told apart only by the IsAboutUS
            // flag: false here, true below.
            case CONTACT_US:

                AboutUsActivity_.intent(getContext()).IsAboutUS(false).start();
                break;

            case ABOUT:

                AboutUsActivity_.intent(getContext()).IsAboutUS(true).start();
                break;
        }

    }
}
