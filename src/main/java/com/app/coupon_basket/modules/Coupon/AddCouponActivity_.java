/*
 * Subclass of AddCouponActivity that binds its views and click handlers when the content is set,
 * and offers builders that launch it. onCreate makes this instance's notifier the current one
 * while init_ registers the listener and fills mLayoutInflater and mApp. It then runs the parent's
 * onCreate, restores the previous notifier and sets the layout. Each setContentView override tells
 * the notifier that the views changed, which calls onViewChanged to look up fields by id, attach
 * clicks and run the parent's after-views hooks. IntentBuilder_ remembers whether a context, a
 * platform fragment or a support fragment created it and starts the activity through that caller.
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

public final class AddCouponActivity_ extends AddCouponActivity 
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so that registerOnViewChangedListener attaches this
        // activity to its own notifier rather than to whichever notifier was current; restoring
        // the previous one afterwards leaves that shared state as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so parent setup runs before any view field
        // is bound; the override below then triggers onViewChanged.
        setContentView(R.layout.activity_add_coupon);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller assigns to decides T, so an id whose view has a
        // different type fails with ClassCastException at that assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mApp = MainApplication_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the parent has attached the layout lets findViewById in
        // onViewChanged see the new views; because every setContentView variant does this, fields
        // are rebound each time the content is replaced.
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
     * Each call returns a fresh builder, so flags or extras are chained onto it before it is
     * started.
     */
    public static AddCouponActivity_.IntentBuilder_ intent(Context context) {
        return new AddCouponActivity_.IntentBuilder_(context);
    }

    public static AddCouponActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AddCouponActivity_.IntentBuilder_(fragment);
    }

    public static AddCouponActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AddCouponActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are looked up again on every notification; an id missing from the current layout
        // leaves its field null.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        searchCardView = hasViews.internalFindViewById(R.id.searchCardView);
        toolbar_title = hasViews.internalFindViewById(R.id.toolbar_title);
        addCouponTabView = hasViews.internalFindViewById(R.id.addCouponTabView);
        selectStore = hasViews.internalFindViewById(R.id.selectStore);
        addStore = hasViews.internalFindViewById(R.id.addStore);
        recyclerStore = hasViews.internalFindViewById(R.id.recyclerStore);
        edtStoreName = hasViews.internalFindViewById(R.id.edtStoreName);
        edtStoreLink = hasViews.internalFindViewById(R.id.edtStoreLink);
        edtCouponCode = hasViews.internalFindViewById(R.id.edtCouponCode);
        edtDiscountPercentage = hasViews.internalFindViewById(R.id.edtDiscountPercentage);
        edtDetails = hasViews.internalFindViewById(R.id.edtDetails);
        edtExpirationDate = hasViews.internalFindViewById(R.id.edtExpirationDate);
        edtName = hasViews.internalFindViewById(R.id.edtName);
        recyclerCountry = hasViews.internalFindViewById(R.id.recyclerCountry);
        edtEmail = hasViews.internalFindViewById(R.id.edtEmail);
        storeProgress = hasViews.internalFindViewById(R.id.storeProgress);
        countryProgress = hasViews.internalFindViewById(R.id.countryProgress);
        // These three views only receive listeners, so they stay local instead of being stored on
        // the activity.
        View view_toolbar_search = hasViews.internalFindViewById(R.id.toolbar_search);
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_actionBtn = hasViews.internalFindViewById(R.id.actionBtn);
        // The null checks skip ids that are absent from the layout instead of throwing.
        if (view_toolbar_search!= null) {
            view_toolbar_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.toolbar_search();
                }

            }
            );
        }
        if (view_toolbar_back!= null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.toolbar_back();
                }

            }
            );
        }
        // The expiration field responds to a click by calling the parent's method of the same
        // name, not to typing.
        if (edtExpirationDate!= null) {
            edtExpirationDate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.edtExpirationDate();
                }

            }
            );
        }
        if (view_actionBtn!= null) {
            view_actionBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddCouponActivity_.this.actionBtn();
                }

            }
            );
        }
        // Both hooks run last, after every field and listener is in place, so parent code running
        // there can use the views.
        onAfterViewsAnnotation();
        AfterViews();
    }

    /**
     * Builder in which at most one fragment field is set, by whichever constructor was used; that
     * field decides who receives the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddCouponActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddCouponActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The host activity serves as the context, while the fragment itself is kept so that a
            // result is delivered back to it.
            super(fragment.getActivity(), AddCouponActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddCouponActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment, then an Activity context.
            // A context that is not an Activity cannot receive results, so that case falls back to
            // startActivity and the request code is not used.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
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
