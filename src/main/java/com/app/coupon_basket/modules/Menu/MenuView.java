/*
 * Builds the side-menu panel. It has a header with the selected country's flag and name read from
 * the app preferences, a list of five fixed entries shown through DataAdapter with the
 * row_menu_list layout, and buttons to close the menu, change country and share the app.
 * AfterViews runs once the child views are bound and drives the setup. initMenuItem must fill
 * menuItems before the adapter is made, since the adapter receives that list. Each list row
 * handles its own taps.
 */
package com.app.coupon_basket.modules.Menu;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.modules.Country.SelectCountryActivity_;
import com.app.coupon_basket.modules.Home.HomeActivity;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.ViewById;

@EView
public class MenuView extends LinearLayout{


    DataAdapter adapter;
    List<MenuItem> menuItems;

    @ViewById(R.id.image)
    protected SimpleDraweeView image;

    @ViewById(R.id.name)
    protected TextView name;

    @ViewById(R.id.recycler)
    protected RecyclerView recycler;


    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void AfterViews(){

        // Header values are read once here; nothing in this class refreshes them later.
        image.setImageURI(MainApplication.sMyPrefs.countrySelectFlag().get());
        name.setText(MainApplication.sMyPrefs.countrySelectName().get());
        InitRecyclerView();
    }

    private void InitRecyclerView() {

        // Fixed size and no item animator suit a list built once and not changed by this class.
        recycler.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycler.setItemAnimator(null);
        recycler.setLayoutManager(manager);
        // Must come before the adapter is created, because the adapter is handed menuItems and
        // would otherwise get null.
        initMenuItem();
        adapter = new DataAdapter(R.layout.row_menu_list , menuItems ,recycler);
        recycler.setAdapter(adapter);

    }

    private void initMenuItem() {
        // List order is the display order, top to bottom. Labels are Arabic literals and icons are
        // drawable resource ids.
        menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("الرئيسية" , R.drawable.ic_menu_home , MenuItem.MenuEnum.HOME));
        menuItems.add(new MenuItem("المتاجر" , R.drawable.ic_menu_store , MenuItem.MenuEnum.STORE));
        menuItems.add(new MenuItem("اضافة كوبون" , R.drawable.ic_menu_add_coupon , MenuItem.MenuEnum.ADD_COUPON));
        menuItems.add(new MenuItem("اتصل بنا" , R.drawable.ic_menu_contact_us , MenuItem.MenuEnum.CONTACT_US));
        menuItems.add(new MenuItem("عن التطبيق" , R.drawable.ic_menu_about , MenuItem.MenuEnum.ABOUT));
    }

    /**
     * Only closes the side menu, and only when the view is hosted by HomeActivity.
     */
    @Click(R.id.backToHome)
    protected void backToHome(){

        if (getContext() instanceof HomeActivity){
            ((HomeActivity)getContext()).resideMenu.closeMenu();
        }

    }

    @Click(R.id.changeCountry)
    protected void changeCountry(){

        SelectCountryActivity_.intent(getContext()).start();

    }


    @Click(R.id.shareLayout)
    protected void shareLayout(){

        // Shares Constants.shareBody as plain text with an empty subject through the system
        // chooser, whose title is an Arabic literal.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, Constants.shareBody);
        getContext().startActivity(Intent.createChooser(sharingIntent, "مشاركة عبر ..."));

    }

}
