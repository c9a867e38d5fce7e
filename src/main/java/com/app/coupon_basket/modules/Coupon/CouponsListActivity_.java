/*
 * Wires CouponsListActivity's annotated members. In onCreate it makes its own notifier current,
 * injects the inflater, the application and the intent extras, and then sets the layout. Every
 * setContentView variant notifies the listener, so onViewChanged looks up the views, attaches the
 * click handlers and finally calls AfterViews, which starts the first load. IntentBuilder_ builds
 * an intent carrying the market and order_by extras and starts this class from a context, a
 * platform fragment or a support fragment.
 */
package com.app.coupon_basket.modules.Coupon;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.app.coupon_basket.R;
import com.app.coupon_basket.app.MainApplication_;
import com.app.coupon_basket.model.TConstant;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponsListActivity_
    extends CouponsListActivity
    implements HasViews, OnViewChangedListener
{

    public final static String MARKET_EXTRA = "market";
    public final static String ORDER_BY_EXTRA = "order_by";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_'s registerOnViewChangedListener attaches this
        // activity to it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the overridden setContentView is used, view binding and AfterViews happen only
        // after BaseActivity's onCreate has finished.
        setContentView(R.layout.activity_coupons_list);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // onViewChanged uses this lookup. An id missing from the layout gives null.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // mApp is filled from the application singleton.
        mApp = MainApplication_.getInstance();
        // Extras are injected before super.onCreate and before any view is bound, so loadData
        // already sees market and order_by.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The only registered listener is this activity, so onViewChanged runs each time the
        // content view is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        toolbar_title = hasViews.internalFindViewById(R.id.toolbar_title);
        recycler = hasViews.internalFindViewById(R.id.recycler);
        // The back and search views are looked up just to attach listeners. They are not kept in
        // fields.
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_toolbar_search = hasViews.internalFindViewById(R.id.toolbar_search);
        // A click listener is attached only when its view exists in the layout.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CouponsListActivity_.this.toolbar_back();
                }
            });
        }
        if (view_toolbar_search!= null) {
            view_toolbar_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CouponsListActivity_.this.toolbar_search();
                }
            });
        }
        // The base class's after-views step runs before this class's AfterViews, so base setup
        // comes before the toolbar text and the first request.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // A field is overwritten only when its key is present. Otherwise it keeps its default:
        // market null and order_by 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(MARKET_EXTRA)) {
                // The market extra has to be a serialized TConstant, or this cast fails.
                market = ((TConstant) extras_.getSerializable(MARKET_EXTRA));
            }
            if (extras_.containsKey(ORDER_BY_EXTRA)) {
                order_by = extras_.getInt(ORDER_BY_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes market and order_by, but no reload is started here. The new
        // values apply from the next request.
        injectExtras_();
    }

    /**
     * Fluent builder whose market and order_by setters write the same keys that injectExtras_
     * reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CouponsListActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CouponsListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CouponsListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CouponsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the starter in this order: support fragment, platform fragment, Activity
         * context, plain context. A plain context cannot return a result, so the requestCode is
         * dropped there.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // This path does not pass lastOptions, unlike the other branches.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public CouponsListActivity_.IntentBuilder_ market(TConstant market) {
            return super.extra("market", market);
        }

        public CouponsListActivity_.IntentBuilder_ order_by(int order_by) {
            return super.extra("order_by", order_by);
        }

    }

}
