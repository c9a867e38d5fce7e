/*
 * Subclass of AddCouponStatusActivity that looks up its views and attaches its three click
 * handlers once content is set, and offers builders to launch it. Creation temporarily installs
 * this instance's notifier around init_ and the parent's onCreate, then sets the layout. Every
 * setContentView variant fires that notifier, which runs onViewChanged and then the parent's
 * after-views hooks. The nested builder starts the screen from a context or either kind of
 * fragment.
 */
package com.app.coupon_basket.modules.Coupon;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.app.coupon_basket.R;
import com.app.coupon_basket.app.MainApplication_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCouponStatusActivity_ extends AddCouponStatusActivity 
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so that it can be put back once this activity has
        // registered with its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the notifier is restored, is what first fires
        // onViewChanged through the override below.
        setContentView(R.layout.activity_add_coupon_status);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The result is cast to whatever view type the caller assigns it to.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited inflater and application fields before the parent's onCreate runs,
        // so the parent can use them there.
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding depends on this call coming after super.setContentView; before it, findViewById
        // would not find the new views.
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

    /**
     * Launch entry points; the fragment overloads let a result return to the fragment rather than
     * only to its activity.
     */
    public static AddCouponStatusActivity_.IntentBuilder_ intent(Context context) {
        return new AddCouponStatusActivity_.IntentBuilder_(context);
    }

    public static AddCouponStatusActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AddCouponStatusActivity_.IntentBuilder_(fragment);
    }

    public static AddCouponStatusActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AddCouponStatusActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // status_bar is the only view kept as a field; the buttons are only needed here to attach
        // listeners.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_goHomeBtn = hasViews.internalFindViewById(R.id.goHomeBtn);
        View view_addNewBtn = hasViews.internalFindViewById(R.id.addNewBtn);
        // A layout without one of these ids leaves that button without a handler instead of
        // failing.
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponStatusActivity_.this.toolbar_back();
                }

            }
            );
        }
        if (view_goHomeBtn!= null) {
            view_goHomeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponStatusActivity_.this.goHomeBtn();
                }

            }
            );
        }
        if (view_addNewBtn!= null) {
            view_addNewBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponStatusActivity_.this.addNewBtn();
                }

            }
            );
        }
        // Runs after all listeners are attached, so the parent's hooks see a fully wired screen.
        onAfterViewsAnnotation();
        AfterViews();
    }

    /**
     * The fragment fields record which kind of caller created the builder; the context constructor
     * leaves both null.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddCouponStatusActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddCouponStatusActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddCouponStatusActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddCouponStatusActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Support fragment first, then platform fragment, then Activity context; only a
            // context that is not an Activity starts without a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // ActivityCompat forwards the request code and options so that the result
                    // returns to this activity.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
