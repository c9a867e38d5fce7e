/*
 * Subclass that binds SearchResultsRow's views. The constructors register the row on its own
 * OnViewChangedNotifier and fetch the layout inflater. The first onFinishInflate notifies, and
 * onViewChanged looks up image, title, details and showResult and makes a tap on showResult call
 * showResult(). The static build methods create a row in code and call onFinishInflate themselves,
 * since no layout inflater will.
 */
package com.app.coupon_basket.modules.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.coupon_basket.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultsRow_
    extends SearchResultsRow
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SearchResultsRow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchResultsRow_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SearchResultsRow build(Context context, AttributeSet attrs, int defStyleAttr) {
        SearchResultsRow_ instance = new SearchResultsRow_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits the lookup and listener setup to one run when both the inflater and
        // build call onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this row's notifier around the registration attaches the row to that
        // notifier alone; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mLayoutInflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static SearchResultsRow build(Context context, AttributeSet attrs) {
        SearchResultsRow_ instance = new SearchResultsRow_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = hasViews.internalFindViewById(R.id.image);
        title = hasViews.internalFindViewById(R.id.title);
        details = hasViews.internalFindViewById(R.id.details);
        showResult = hasViews.internalFindViewById(R.id.showResult);
        // If showResult is absent from the layout, only the row-wide listener set in Init opens
        // the details.
        if (showResult!= null) {
            showResult.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    showResult();
                }

            }
            );
        }
    }

}
