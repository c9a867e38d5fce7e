/*
 * Subclass that wires up CouponDetailsActivity: it reads the tCoupon extra, finds the annotated
 * views, attaches the click handlers and then calls AfterViews. onCreate installs this instance's
 * OnViewChangedNotifier while init_ registers the activity as a listener and injects the extras.
 * It then restores the previous notifier, and setContentView triggers onViewChanged through the
 * installed one. Because extras are injected before the layout is set, AfterViews sees the coupon
 * read from the intent. IntentBuilder_ builds the launching intent with the same extra key and
 * chooses which component starts it.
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
import com.app.coupon_basket.model.TCoupon;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponDetailsActivity_
    extends CouponDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and IntentBuilder_.tCoupon. The builder uses the literal
     * tCoupon, so changing one key without the other loses the coupon.
     */
    public final static String T_COUPON_EXTRA = "tCoupon";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes registerOnViewChangedListener attach to it
        // rather than to whichever notifier was active. The previous notifier is restored after
        // super.onCreate, so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires notifyViewChanged, which runs onViewChanged and so
        // AfterViews. By then init_ has already filled tCoupon.
        setContentView(R.layout.activity_coupon_details);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mLayoutInflater and mApp are inherited fields, filled here before the base onCreate
        // runs.
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies the listener, so the views are bound again and
        // AfterViews runs again whenever the content is replaced.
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

    public static CouponDetailsActivity_.IntentBuilder_ intent(Context context) {
        return new CouponDetailsActivity_.IntentBuilder_(context);
    }

    public static CouponDetailsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CouponDetailsActivity_.IntentBuilder_(fragment);
    }

    public static CouponDetailsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CouponDetailsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up in the current content; an id missing from the layout leaves its
        // field null.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        image = hasViews.internalFindViewById(R.id.image);
        storeName = hasViews.internalFindViewById(R.id.storeName);
        details = hasViews.internalFindViewById(R.id.details);
        time = hasViews.internalFindViewById(R.id.time);
        couponCode = hasViews.internalFindViewById(R.id.couponCode);
        couponCodeLayout = hasViews.internalFindViewById(R.id.couponCodeLayout);
        afterUserCode = hasViews.internalFindViewById(R.id.afterUserCode);
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_shopNow = hasViews.internalFindViewById(R.id.shopNow);
        View view_workeBtn = hasViews.internalFindViewById(R.id.workeBtn);
        View view_notWorkeBtn = hasViews.internalFindViewById(R.id.notWorkeBtn);
        // Listeners attach only to views that exist, so a layout without one of these buttons
        // simply has no handler for it.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CouponDetailsActivity_.this.toolbar_back();
                }
            });
        }
        if (view_shopNow!= null) {
            view_shopNow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CouponDetailsActivity_.this.shopNow();
                }
            });
        }
        if (couponCodeLayout!= null) {
            couponCodeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CouponDetailsActivity_.this.couponCodeLayout();
                }
            });
        }
        if (view_workeBtn!= null) {
            view_workeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CouponDetailsActivity_.this.workeBtn();
                }
            });
        }
        if (view_notWorkeBtn!= null) {
            view_notWorkeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CouponDetailsActivity_.this.notWorkeBtn();
                }
            });
        }
        // The base hook runs before this class's AfterViews, so whatever it sets up is ready when
        // the coupon is displayed.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // A missing bundle or key leaves tCoupon unchanged, which means null on first creation.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(T_COUPON_EXTRA)) {
                tCoupon = ((TCoupon) extras_.getSerializable(T_COUPON_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the coupon again from a new intent but does not run AfterViews, so the labels keep
        // the earlier coupon until the content is set again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CouponDetailsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CouponDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CouponDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CouponDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts the activity through the support fragment first, then the platform fragment, then
         * an Activity context. Only the platform fragment and Activity paths pass lastOptions. A
         * non-Activity context starts it without expecting a result, so requestCode is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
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

        /**
         * Stores the coupon under the key injectExtras_ reads. It is read back with
         * getSerializable, so TCoupon travels as a Serializable.
         */
        public CouponDetailsActivity_.IntentBuilder_ tCoupon(TCoupon tCoupon) {
            return super.extra("tCoupon", tCoupon);
        }

    }

}
