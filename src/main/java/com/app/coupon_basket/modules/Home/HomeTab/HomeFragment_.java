/*
 * Binds HomeFragment's views and clicks across the fragment lifecycle. onCreate registers this
 * fragment with its own notifier. onCreateView inflates fragment_home when the superclass returns
 * no view. onViewCreated fires the notifier, so onViewChanged looks up each bound view, wires the
 * toolbar menu, search and show-all buttons, and then runs onAfterViewsAnnotation and AfterViews.
 * onDestroyView nulls every field bound in onViewChanged, which is why HomeFragment's asynchronous
 * callbacks check a view for null before using it.
 */
package com.app.coupon_basket.modules.Home.HomeTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.app.coupon_basket.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_ extends HomeFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Its own notifier is current only during init_ and the superclass onCreate, so
        // registration lands on it. Restoring the previous notifier afterwards leaves any
        // enclosing registration untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With contentView_ cleared, internalFindViewById returns null until a new view is
        // created.
        contentView_ = null;
        status_bar = null;
        progressLayout = null;
        empty_view = null;
        imageSlider = null;
        recyclerStore = null;
        couponTabView = null;
        recyclerCoupon = null;
        toolbar_country_flag = null;
        progress_coupon = null;
        swipeRefreshLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates without attaching to the container, leaving the fragment manager to add the
        // view.
        if ((contentView_ == null)) {
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the superclass's onViewCreated, so the returned content view
        // already exists for the lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id. Only the four clickable views are
        // null-checked before wiring.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        progressLayout = hasViews.internalFindViewById(R.id.progressLayout);
        empty_view = hasViews.internalFindViewById(R.id.empty_view);
        imageSlider = hasViews.internalFindViewById(R.id.imageSlider);
        recyclerStore = hasViews.internalFindViewById(R.id.recyclerStore);
        couponTabView = hasViews.internalFindViewById(R.id.couponTabView);
        recyclerCoupon = hasViews.internalFindViewById(R.id.recyclerCoupon);
        toolbar_country_flag = hasViews.internalFindViewById(R.id.toolbar_country_flag);
        progress_coupon = hasViews.internalFindViewById(R.id.progress_coupon);
        swipeRefreshLayout = hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        View view_toolbar_menu = hasViews.internalFindViewById(R.id.toolbar_menu);
        View view_toolbar_search = hasViews.internalFindViewById(R.id.toolbar_search);
        View view_showAllStores = hasViews.internalFindViewById(R.id.showAllStores);
        View view_showAllCoupon = hasViews.internalFindViewById(R.id.showAllCoupon);
        if (view_toolbar_menu != null) {
            view_toolbar_menu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeFragment_.this.toolbar_menu();
                }

            });
        }
        if (view_toolbar_search != null) {
            view_toolbar_search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeFragment_.this.toolbar_search();
                }

            });
        }
        if (view_showAllStores != null) {
            view_showAllStores.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeFragment_.this.showAllStores();
                }

            });
        }
        if (view_showAllCoupon != null) {
            view_showAllCoupon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HomeFragment_.this.showAllCoupon();
                }

            });
        }
        // onAfterViewsAnnotation runs before AfterViews, and both run after every field and
        // listener is set.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeFragment> {


        @Override
        public HomeFragment build() {
            // Creates this subclass rather than HomeFragment, so the view binding above takes
            // place, and attaches the builder's collected arguments.
            HomeFragment_ fragment_ = new HomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
