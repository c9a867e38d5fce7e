/*
 * Wraps SelectCountryActivity so that its view fields, click handler and after-view hooks are
 * bound once the layout is set, and offers builders for starting it. onCreate puts this activity's
 * notifier in place while init_ registers the activity as a listener and fills mLayoutInflater and
 * mApp, then puts the previous notifier back before inflating the layout. Each setContentView
 * override fires the notifier, which calls onViewChanged to look up status_bar and recycler, wire
 * the next button to nextBtn, and then run both after-view hooks. IntentBuilder_ starts the screen
 * from a Context, a platform Fragment or an androidx Fragment.
 */
package com.app.coupon_basket.modules.Country;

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

public final class SelectCountryActivity_
    extends SelectCountryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to come before init_ so that the registration in init_ goes to this
        // activity's notifier. Restoring the previous notifier afterwards leaves the shared slot
        // as it was for any other component.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call goes through the override below, which fires onViewChanged. The view fields
        // stay null until this line has run.
        setContentView(R.layout.activity_select_country);
    }

    @Override
    public < T extends View > T internalFindViewById(int id) {
        // The notifier looks up views through this method. It returns null when the id is not in
        // the inflated layout.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super has set the content makes sure the lookups in onViewChanged
        // find the new views.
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

    public static SelectCountryActivity_.IntentBuilder_ intent(Context context) {
        return new SelectCountryActivity_.IntentBuilder_(context);
    }

    public static SelectCountryActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SelectCountryActivity_.IntentBuilder_(fragment);
    }

    public static SelectCountryActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SelectCountryActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the next button is null-checked. status_bar and recycler are assigned whatever the
        // lookup returns, including null.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        recycler = hasViews.internalFindViewById(R.id.recycler);
        View view_nextBtn = hasViews.internalFindViewById(R.id.next_btn);
        if (view_nextBtn!= null) {
            view_nextBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SelectCountryActivity_.this.nextBtn();
                }

            }
            );
        }
        // Both hooks run only after every field is bound and the click listener is attached. Code
        // in them can therefore use the views.
        onAfterViewsAnnotation();
        AfterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SelectCountryActivity_.IntentBuilder_>
    {

        /**
         * Which constructor was used decides which of these is set; the Context constructor sets
         * neither. startForResult checks the androidx fragment first, then the platform fragment,
         * then the context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SelectCountryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context. A detached fragment returns
            // null from getActivity.
            super(fragment.getActivity(), SelectCountryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SelectCountryActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // On the androidx fragment path, lastOptions is not passed along.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // When the context is not an Activity, the intent is started plainly and
                        // the request code is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
