/*
 * Subclass of CountryListRow that fills its @ViewById and @SystemService fields through the
 * AndroidAnnotations view-change notifier. Construction calls init_, which registers this row as
 * the listener and fetches the layout inflater. The first onFinishInflate then fires the notifier,
 * which calls onViewChanged to look up the card, image and name views by id. The build factories
 * call onFinishInflate themselves, so rows created in code get their views bound without XML
 * inflation.
 */
package com.app.coupon_basket.modules.Country;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.coupon_basket.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountryListRow_ extends CountryListRow
        implements HasViews, OnViewChangedListener {

    /**
     * Lets the notification fire only on the first onFinishInflate, so the views are looked up
     * once even if the method runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CountryListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public CountryListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CountryListRow build(Context context, AttributeSet attrs, int defStyle) {
        CountryListRow_ instance = new CountryListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This row's own notifier is swapped in only while registering, and the previous notifier
        // is then restored. The listener therefore goes only to this instance's notifier, and
        // outside code keeps the notifier it had.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static CountryListRow build(Context context, AttributeSet attrs) {
        CountryListRow_ instance = new CountryListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cardView = hasViews.internalFindViewById(R.id.cardView);
        image = hasViews.internalFindViewById(R.id.image);
        name = hasViews.internalFindViewById(R.id.name);
    }

}
