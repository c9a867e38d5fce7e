/*
 * Concrete subclass that injects CouponListRow's LayoutInflater and child views and connects its
 * click handlers. The constructors run init_, which registers this row with its own
 * OnViewChangedNotifier. The first onFinishInflate then fires that notifier once, and
 * onViewChanged looks up each child by id and attaches listeners. The build factories construct
 * the row and call onFinishInflate themselves, for rows made in code rather than inflated from
 * XML.
 */
package com.app.coupon_basket.modules.Home.HomeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.app.coupon_basket.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponListRow_ extends CouponListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards binding so a second onFinishInflate, for example after build, does not look up views
     * and attach listeners again.
     */
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_;

    public CouponListRow_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        alreadyInflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public CouponListRow_(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        alreadyInflated_ = false;
        onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    /**
     * Children must already exist when onFinishInflate runs here; any id not found stays null, and
     * the null checks in onViewChanged then skip that listener.
     */
    public static CouponListRow build(Context context, AttributeSet attrs, int defStyle)
    {
        CouponListRow_ instance = new CouponListRow_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate()
    {
        if(!alreadyInflated_)
        {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_()
    {
        // OnViewChangedNotifier keeps a static current notifier, so this swap makes registration
        // land on this row's own notifier; restoring the previous one afterwards keeps an
        // enclosing view's registrations intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches this row's own subtree, which is what onViewChanged resolves ids against.
     */
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    public static CouponListRow build(Context context, AttributeSet attrs)
    {
        CouponListRow_ instance = new CouponListRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Fields whose id is missing stay null. bindViews uses title, details, couponCode and the
     * other shown views without checks, so the row layout must contain them.
     */
    public void onViewChanged(HasViews hasViews)
    {
        title = hasViews.internalFindViewById(R.id.title);
        details = hasViews.internalFindViewById(R.id.details);
        couponCode = hasViews.internalFindViewById(R.id.couponCode);
        userCount = hasViews.internalFindViewById(R.id.userCount);
        expiryData = hasViews.internalFindViewById(R.id.expiryData);
        image = hasViews.internalFindViewById(R.id.image);
        favoriteBtn = hasViews.internalFindViewById(R.id.favoriteBtn);
        afterUserCode = hasViews.internalFindViewById(R.id.afterUserCode);
        copyCode = hasViews.internalFindViewById(R.id.copyCode);
        View view_shopNowBtn = hasViews.internalFindViewById(R.id.shopNowBtn);
        View view_shareIcon = hasViews.internalFindViewById(R.id.shareIcon);
        View view_workeBtn = hasViews.internalFindViewById(R.id.workeBtn);
        View view_notWorkeBtn = hasViews.internalFindViewById(R.id.notWorkeBtn);
        // Each listener is attached only when its view exists, so a layout without a given button
        // simply lacks that action.
        if(view_shopNowBtn != null)
            view_shopNowBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    shopNowBtn();
                }

            }
);
        if(copyCode != null)
            copyCode.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    copyCode();
                }

            }
);
        if(view_shareIcon != null)
            view_shareIcon.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    shareIcon();
                }

            }
);
        if(favoriteBtn != null)
            favoriteBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    favoriteBtn();
                }

            }
);
        if(view_workeBtn != null)
            view_workeBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    workeBtn();
                }

            }
);
        if(view_notWorkeBtn != null)
            view_notWorkeBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    notWorkeBtn();
                }

            }
);
    }

}
