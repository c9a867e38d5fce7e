/*
 * Generated subclass that carries out NotificationsListActivity's annotations. onCreate swaps in
 * this fragment's own notifier while init_ registers the listener and fetches the LayoutInflater.
 * onCreateView keeps the root view, and onViewCreated fires the notifier. onViewChanged then looks
 * up the fields by id, wires the two toolbar click handlers and runs AfterViews. This happens
 * again on each new view, after onDestroyView has nulled the view fields. FragmentBuilder_ creates
 * instances with arguments attached.
 */
package com.app.coupon_basket.modules.Notifications;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.coupon_basket.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationsListActivity_ extends NotificationsListActivity implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap around init_ makes registerOnViewChangedListener attach this fragment to its
        // own notifier, and the previous notifier is restored before returning.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times give
        // null fields.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // fragment_stores is inflated without attaching it to container; the fragment
            // framework adds the returned view itself.
            contentView_ = inflater.inflate(R.layout.fragment_stores, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view fields are nulled so the fragment no longer holds the destroyed views. This is
        // why the list callbacks check recycler for null before using it.
        super.onDestroyView();
        contentView_ = null;
        status_bar = null;
        toolbar_title = null;
        recycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.mLayoutInflater = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        // A click handler is set only if the layout has that id. Each one forwards to the matching
        // @Click method.
        if (view_toolbar_back != null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationsListActivity_.this.toolbar_back();
                }
            });
        }
        if (view_toolbar_search != null) {
            view_toolbar_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NotificationsListActivity_.this.toolbar_search();
                }
            });
        }
        // The fields are assigned above before AfterViews runs, because it uses toolbar_title and
        // recycler.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NotificationsListActivity> {

        @Override
        public NotificationsListActivity build() {
            // build returns the generated subclass, so the wiring above takes effect, with the
            // arguments the builder has collected.
            NotificationsListActivity_ fragment_ = new NotificationsListActivity_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
