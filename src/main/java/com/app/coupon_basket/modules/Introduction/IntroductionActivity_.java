/*
 * Runs creation in a fixed order and binds the introduction screen's views. onCreate makes its own
 * notifier current, registers this activity on it and reads the itemList extra. It then calls the
 * parent's onCreate, restores the previous notifier and only then sets the layout. Every
 * setContentView variant fires the notifier, which calls onViewChanged. That method looks up the
 * views, wires the start button and then calls onAfterViewsAnnotation followed by AfterViews. The
 * nested builder creates intents aimed at this subclass and carries the list extra.
 */
package com.app.coupon_basket.modules.Introduction;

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
import com.app.coupon_basket.model.TAdvertisements;

import java.io.Serializable;
import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views, the start button click and the itemList extra for
 * IntroductionActivity. Launches must target this class, as the intent builders below do.
 */
public final class IntroductionActivity_ extends IntroductionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This key must match the one written by IntentBuilder_.itemList and read by injectExtras_.
     */
    public static final String ITEM_LIST_EXTRA = "itemList";
    /**
     * Holds the listener registered in init_, and the setContentView overrides fire it. It is a
     * field, so it keeps working after the previous global notifier is restored.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, the registerOnViewChangedListener call in init_ lands on
        // it and not on another activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate has finished and the notifier is
        // restored. It goes through the override below, so binding and AfterViews run here.
        setContentView(R.layout.activity_introduction);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view whose type differs from the target field fails with
        // ClassCastException when it is assigned.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // mApp stays null if the application's onCreate has not run yet.
        mApp = MainApplication_.getInstance();
        // Must run before the layout is set, so itemList is known when AfterViews reads it.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds the views and reruns AfterViews, which puts a new adapter on the
        // pager.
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

    public static IntroductionActivity_.IntentBuilder_ intent(Context context) {
        return new IntroductionActivity_.IntentBuilder_(context);
    }

    public static IntroductionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IntroductionActivity_.IntentBuilder_(fragment);
    }

    public static IntroductionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntroductionActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        status_bar = hasViews.internalFindViewById(R.id.status_bar);
        pager = hasViews.internalFindViewById(R.id.pager);
        View view_startBtn = hasViews.internalFindViewById(R.id.startBtn);

        // A layout without the button simply gets no listener.
        if (view_startBtn != null) {
            view_startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntroductionActivity_.this.startBtn();
                }
            });
        }
        // This hook runs before the class's own AfterViews method.
        onAfterViewsAnnotation();
        AfterViews();
    }

    private void injectExtras_() {
        // Leaves itemList unchanged when the bundle or the key is missing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ITEM_LIST_EXTRA)) {
                itemList = (ArrayList<TAdvertisements>) extras_.getSerializable(ITEM_LIST_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extra for a new intent. The pages already shown are not rebuilt by this.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntroductionActivity_.IntentBuilder_> {

        /**
         * At most one of these two fields is set, depending on which constructor was used.
         * startForResult uses it to decide which fragment receives the result.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IntroductionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), IntroductionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), IntroductionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries in order: a support fragment (without lastOptions), then a platform fragment,
            // then an Activity context. A context that is not an Activity falls back to a plain
            // start, and no result comes back in that case.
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
         * Stored as a Serializable under ITEM_LIST_EXTRA.
         */
        public IntroductionActivity_.IntentBuilder_ itemList(ArrayList<TAdvertisements> itemList) {
            // The cast selects the Serializable overload of extra. It always succeeds because
            // ArrayList implements Serializable.
            return super.extra(ITEM_LIST_EXTRA, ((Serializable) itemList));
        }
    }
}
