/*
 * Subclass of AboutUsActivity that does the work its annotations describe. It reads the IsAboutUS
 * extra, binds the title, web view and status bar fields, attaches click listeners to the six
 * buttons, and offers an intent builder for starting the screen. Setup runs from onCreate: extras
 * are injected and the class registers for view-change events before the parent onCreate. Then
 * setContentView fires the notifier, which calls onViewChanged; that binds the views and finally
 * calls AfterViews. Because of this order, AfterViews sees bound views and an extra that has
 * already been read.
 */
package com.app.coupon_basket.modules.Setting;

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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_ extends AboutUsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This extra key is shared by the builder's IsAboutUS method and by injectExtras_; it must
     * match on both sides or the flag reads as false.
     */
    public static final String IS_ABOUT_US_EXTRA = "IsAboutUS";
    /**
     * This notifier belongs to this instance; the setContentView overrides call it, so view
     * binding happens each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration inside init_ attach to it
        // rather than to whatever notifier was current; the previous one is put back right after
        // the parent onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast to the caller's target type; a view of another class fails
        // with ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mApp = MainApplication_.getInstance();
        // This runs before super.onCreate, so IsAboutUS is set before any parent setup.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static AboutUsActivity_.IntentBuilder_ intent(Context context) {
        return new AboutUsActivity_.IntentBuilder_(context);
    }

    public static AboutUsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AboutUsActivity_.IntentBuilder_(fragment);
    }

    public static AboutUsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new AboutUsActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        title = hasViews.internalFindViewById(R.id.title);
        webView = hasViews.internalFindViewById(R.id.webView);
        View view_toolbar_back = hasViews.internalFindViewById(R.id.toolbar_back);
        View view_goBackBtn = hasViews.internalFindViewById(R.id.goBackBtn);
        View view_facebookBtn = hasViews.internalFindViewById(R.id.facebookBtn);
        View view_instagramBtn = hasViews.internalFindViewById(R.id.instagramBtn);
        View view_twitterBtn = hasViews.internalFindViewById(R.id.twitterBtn);
        View view_whatsappBtn = hasViews.internalFindViewById(R.id.whatsappBtn);

        // Listeners are attached only for buttons present in the layout, so a missing id is
        // skipped instead of throwing.
        if (view_toolbar_back != null) {
            view_toolbar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutUsActivity_.this.toolbar_back();
                }
            });
        }

        if (view_goBackBtn != null) {
            view_goBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutUsActivity_.this.goBackBtn();
                }
            });
        }

        if (view_facebookBtn != null) {
            view_facebookBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutUsActivity_.this.facebookBtn();
                }
            });
        }

        if (view_instagramBtn != null) {
            view_instagramBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutUsActivity_.this.instagramBtn();
                }
            });
        }

        if (view_twitterBtn != null) {
            view_twitterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutUsActivity_.this.twitterBtn();
                }
            });
        }

        if (view_whatsappBtn != null) {
            view_whatsappBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AboutUsActivity_.this.whatsappBtn();
                }
            });
        }
        // This runs after every field and listener above is in place, so AfterViews can use title
        // and webView.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or missing key leaves IsAboutUS at its current value.
        if (extras_ != null) {
            if (extras_.containsKey(IS_ABOUT_US_EXTRA)) {
                IsAboutUS = extras_.getBoolean(IS_ABOUT_US_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // This only refreshes the field; the page already loaded by AfterViews is not rebuilt by
        // this call.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<AboutUsActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AboutUsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AboutUsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AboutUsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is picked in priority order: support fragment, framework fragment,
            // activity context, then a plain startActivity, where a non-Activity context gets no
            // result back.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the flag under IS_ABOUT_US_EXTRA and returns the builder for chaining; for
         * example, intent(ctx).IsAboutUS(true).start() opens the about-us page.
         */
        public AboutUsActivity_.IntentBuilder_ IsAboutUS(boolean IsAboutUS) {
            return super.extra(IS_ABOUT_US_EXTRA, IsAboutUS);
        }
    }
}
