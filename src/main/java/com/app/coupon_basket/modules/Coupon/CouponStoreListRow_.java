/*
 * Subclass that binds CouponStoreListRow's cardView, image and name by id once the row's children
 * exist. The constructors register the row as a listener on a private notifier. onFinishInflate
 * fires that notifier once, which calls onViewChanged to look up the three child views. The build
 * factories construct the row and call onFinishInflate themselves, for rows created in code.
 */
package com.app.coupon_basket.modules.Coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;


import com.app.coupon_basket.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponStoreListRow_
    extends CouponStoreListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the view lookup runs once, even if onFinishInflate is called both by build and by
     * the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CouponStoreListRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public CouponStoreListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CouponStoreListRow build(Context context, AttributeSet attrs) {
        CouponStoreListRow_ instance = new CouponStoreListRow_(context, attrs);
        // A row created in code gets no inflate callback, so this call triggers the binding.
        // Children not yet added at this point leave the fields null.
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
        // The active notifier is swapped only while registering, so this row's listener lands on
        // its own notifier. The previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static CouponStoreListRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        CouponStoreListRow_ instance = new CouponStoreListRow_(context, attrs, defStyleAttr);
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
