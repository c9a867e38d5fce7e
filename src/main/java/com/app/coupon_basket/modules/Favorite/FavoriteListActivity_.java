/*
 * Wires FavoriteListActivity's annotated members for a fragment. onCreate registers this fragment
 * with its own notifier and injects the inflater. onCreateView keeps the root view, inflating
 * fragment_stores if the superclass gives none. onViewCreated fires the notifier, so onViewChanged
 * finds the views, attaches the back click and calls AfterViews, which starts the first load.
 * onDestroyView clears the root and view fields, which is what the list callbacks check before
 * touching the views. FragmentBuilder_ creates instances with their arguments.
 */
package com.app.coupon_basket.modules.Favorite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.coupon_basket.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteListActivity_ extends FavoriteListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView_ is only set
        // between them.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated without attaching it to the container. The fragment system
            // attaches the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_stores, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        status_bar = null;
        toolbar_title = null;
        // Clearing recycler lets a network reply that arrives after this point see null and return
        // early.
        recycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is used in onCreate, which runs after the fragment is attached.
        mLayoutInflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens after the view exists, so AfterViews, and with it the first request,
        // runs each time the view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = hasViews.internalFindViewById(R.id.toolbar_title);
        recycler = hasViews.internalFindViewById(R.id.recycler);
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FavoriteListActivity_.this.toolbar_back();
                }
            });
        }
        // The base after-views step runs before this fragment's AfterViews.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FavoriteListActivity_.FragmentBuilder_, FavoriteListActivity>
    {


        @Override
        public FavoriteListActivity build() {
            // build() is declared to return the base type, but the instance is this wiring class,
            // so its views and extras get bound.
            FavoriteListActivity_ fragment_ = new FavoriteListActivity_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
