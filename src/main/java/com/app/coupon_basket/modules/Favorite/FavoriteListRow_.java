/*
 * Subclass of FavoriteListRow that looks up the row's child views and wires the favorite button
 * once the view is inflated. The constructors register it on its own notifier, and onFinishInflate
 * fires that notifier a single time. onViewChanged then fills the four view fields and sends
 * favorite-button taps to favoriteBtn().
 */
package com.app.coupon_basket.modules.Favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.app.coupon_basket.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FavoriteListRow_
    extends FavoriteListRow
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so that lookup and listener wiring happen once, even if it is called
     * again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FavoriteListRow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static FavoriteListRow build(Context context, AttributeSet attrs, int defStyle) {
        FavoriteListRow_ instance = new FavoriteListRow_(context, attrs, defStyle);
        // Calling onFinishInflate here binds the views for rows created in code rather than from a
        // layout.
        instance.onFinishInflate();
        return instance;
    }

    public static FavoriteListRow build(Context context, AttributeSet attrs) {
        FavoriteListRow_ instance = new FavoriteListRow_(context, attrs);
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

    public FavoriteListRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // Swapping in this row's notifier makes the registration below land on it; the previous
        // one is restored so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public<T extends View>
    T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields stay null for ids not found in this row's layout.
        image = hasViews.internalFindViewById(R.id.image);
        title = hasViews.internalFindViewById(R.id.title);
        details = hasViews.internalFindViewById(R.id.details);
        favoriteBtn = hasViews.internalFindViewById(R.id.favoriteBtn);
        // A layout without favoriteBtn leaves the field null and no listener attached.
        if (favoriteBtn!= null) {
            favoriteBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FavoriteListRow_.this.favoriteBtn();
                }

            }
            );
        }
    }

}
