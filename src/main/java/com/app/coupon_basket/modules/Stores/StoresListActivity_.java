/*
 * Generated subclass of StoresListActivity that connects its view fields and click handlers to the
 * fragment_stores layout. onCreate registers this fragment with its own notifier, and onCreateView
 * keeps the root view. onViewCreated then fires onViewChanged, which looks up the views, wires the
 * toolbar clicks and runs AfterViews. onDestroyView clears the view references, which the network
 * callbacks use to tell that the view is gone.
 */
package com.app.coupon_basket.modules.Stores;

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

public final class StoresListActivity_
    extends StoresListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registration in init_ go to this fragment's notifier; the earlier
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the base class gives no view, the fragment_stores layout is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_stores, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting recycler to null here is what the loadData callbacks test for, so responses that
        // arrive late do not touch views that are gone.
        contentView_ = null;
        status_bar = null;
        toolbar_title = null;
        recycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the root view exists, so the lookups find the views.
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
        View view_toolbar_search = hasViews.internalFindViewById(R.id.toolbar_search);
        // A layout without these ids simply gets no click handler.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StoresListActivity_.this.toolbar_back();
                }

            }
            );
        }
        if (view_toolbar_search!= null) {
            view_toolbar_search.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    StoresListActivity_.this.toolbar_search();
                }

            }
            );
        }
        // The order matters: AfterViews calls InitRecyclerView, which needs recycler and
        // toolbar_title to be set by the lookups above.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, StoresListActivity>
    {


        @Override
        public StoresListActivity build() {
            // The builder creates the generated subclass so view binding takes place, and passes
            // on the builder's arguments.
            StoresListActivity_ fragment_ = new StoresListActivity_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
