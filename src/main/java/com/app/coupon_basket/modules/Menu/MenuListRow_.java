/*
 * Subclass of MenuListRow that looks up its child views after inflation. Each constructor
 * registers the row with its own OnViewChangedNotifier. The first onFinishInflate call fires that
 * notifier, which calls onViewChanged to fill title, icon and mainLayout by id through
 * internalFindViewById. The build methods create a row and run onFinishInflate at once.
 */
package com.app.coupon_basket.modules.Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.coupon_basket.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuListRow_ extends MenuListRow
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MenuListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static MenuListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        MenuListRow_ instance = new MenuListRow_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the lookup run once, even when onFinishInflate is called both by build
        // and by the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this row's notifier the current static one while registering, then puts the
        // previous one back, so the shared notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        onViewChangedNotifier_.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MenuListRow build(Context context, AttributeSet attrs) {
        MenuListRow_ instance = new MenuListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups search only this row and its descendants, so an id absent from the inflated
        // layout leaves its field null.
        title = hasViews.internalFindViewById(R.id.title);
        icon = hasViews.internalFindViewById(R.id.icon);
        mainLayout = hasViews.internalFindViewById(R.id.mainLayout);
    }
}
