package com.app.coupon_basket.modules.Home.HomeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.app.coupon_basket.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the row's child views and click handlers once inflation has finished. It does not inflate
 * a layout itself, so the ids must already be among this view's children.
 */
public final class CouponListRow_ extends CouponListRow
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_;

    public CouponListRow_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        alreadyInflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public CouponListRow_(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        alreadyInflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public static CouponListRow build(Context context, AttributeSet attributeset, int i)
    {
        CouponListRow_ couponlistrow = new CouponListRow_(context, attributeset, i);
        // Views built in code get no inflation callback, so `onFinishInflate` is called here to
        // bind fields and listeners.
        couponlistrow.onFinishInflate();
        return couponlistrow;
    }

    public void onFinishInflate()
    {
        // Binding happens once per instance, even if `onFinishInflate` runs both from XML
        // inflation and from `build()`.
        if(!alreadyInflated_)
        {
            alreadyInflated_ = true;
            // Fields are bound before `super.onFinishInflate`, so subclass code running there sees
            // them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // Temporarily swaps notifiers so this row registers with its own. The outer notifier is
        // restored afterwards.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = (LayoutInflater)getContext().getSystemService("layout_inflater");
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    public static CouponListRow build(Context context, AttributeSet attributeset)
    {
        CouponListRow_ couponlistrow = new CouponListRow_(context, attributeset);
        couponlistrow.onFinishInflate();
        return couponlistrow;
    }

    /**
     * Any id not found leaves its field null and gets no click listener. `bindViews` uses the
     * text, image and layout fields without null checks.
     */
    public void onViewChanged(HasViews hasviews)
    {
        title = hasviews.internalFindViewById(R.id.title);
        details = hasviews.internalFindViewById(R.id.details);
        couponCode = hasviews.internalFindViewById(R.id.couponCode);
        userCount = hasviews.internalFindViewById(R.id.userCount);
        expiryData = hasviews.internalFindViewById(R.id.expiryData);
        image = hasviews.internalFindViewById(R.id.image);
        favoriteBtn = hasviews.internalFindViewById(R.id.favoriteBtn);
        afterUserCode = hasviews.internalFindViewById(R.id.afterUserCode);
        copyCode = hasviews.internalFindViewById(R.id.copyCode);
        // Buttons with no backing field are looked up only to attach their click handlers.
        View view = hasviews.internalFindViewById(R.id.shopNowBtn);
        View view1 = hasviews.internalFindViewById(R.id.shareIcon);
        View view2 = hasviews.internalFindViewById(R.id.workeBtn);
        View view3 = hasviews.internalFindViewById(R.id.notWorkeBtn);
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view2)
                {
                    shopNowBtn();
                }

            }
);
        if(copyCode != null)
            copyCode.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view2)
                {
                    copyCode();
                }

            }
);
        if(view1 != null)
            view1.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view2)
                {
                    shareIcon();
                }

            }
);
        if(favoriteBtn != null)
            favoriteBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view2)
                {
                    favoriteBtn();
                }

            }
);
        if(view2 != null)
            view2.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view2)
                {
                    workeBtn();
                }

            }
);
        if(view3 != null)
            view3.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view2)
                {
                    notWorkeBtn();
                }

            }
);
    }

}
