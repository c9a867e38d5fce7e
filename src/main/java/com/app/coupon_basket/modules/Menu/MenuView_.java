/*
 * Subclass of MenuView that binds its header views, list and click targets once inflation
 * finishes, then starts MenuView's setup. Constructors register the view with its own
 * OnViewChangedNotifier, and the first onFinishInflate fires it. onViewChanged then looks up the
 * fields, wires the three clickable areas to backToHome, changeCountry and shareLayout, and
 * finally calls AfterViews.
 */
package com.app.coupon_basket.modules.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuView_ extends MenuView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuView_(Context context) {
        super(context);
        init_();
    }

    public MenuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MenuView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Each build variant constructs the view and runs onFinishInflate at once, so a view made in
     * code gets bound and set up without waiting for the framework.
     */
    public static MenuView build(Context context) {
        MenuView_ instance = new MenuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps the lookups, listener setup and AfterViews to a single run, so the menu
        // list and its adapter are built only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in only while registering and restores the previous one
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        onViewChangedNotifier_.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MenuView build(Context context, AttributeSet attrs) {
        MenuView_ instance = new MenuView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MenuView build(Context context, AttributeSet attrs, int defStyleAttr) {
        MenuView_ instance = new MenuView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = hasViews.internalFindViewById(R.id.image);
        name = hasViews.internalFindViewById(R.id.name);
        recycler = hasViews.internalFindViewById(R.id.recycler);
        // Click targets are optional: a missing id yields null, and that listener is simply not
        // attached.
        View view_backToHome = hasViews.internalFindViewById(R.id.backToHome);
        View view_changeCountry = hasViews.internalFindViewById(R.id.changeCountry);
        View view_shareLayout = hasViews.internalFindViewById(R.id.shareLayout);
        if (view_backToHome != null) {
            view_backToHome.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    backToHome();
                }
            });
        }
        if (view_changeCountry != null) {
            view_changeCountry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeCountry();
                }
            });
        }
        if (view_shareLayout != null) {
            view_shareLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareLayout();
                }
            });
        }
        // Called last, after every field is assigned, because AfterViews dereferences image, name
        // and recycler.
        AfterViews();
    }

}
