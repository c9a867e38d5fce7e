/*
 * Row view for one coupon in the search results. bindViews shows a TCoupon's market image, name
 * and details, and a tap on the row or on its showResult view opens CouponDetailsActivity_ with
 * that coupon.
 */
package com.app.coupon_basket.modules.Search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TCoupon;
import com.app.coupon_basket.modules.Coupon.CouponDetailsActivity_;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.app.coupon_basket.recyclerview.ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EView
public class SearchResultsRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @SystemService
    LayoutInflater mLayoutInflater;


    Context context;
    @ViewById(R.id.showResult)
    protected TextView showResult;

    @ViewById(R.id.image)
    protected SimpleDraweeView image;

    @ViewById(R.id.title)
    protected TextView title;

    @ViewById(R.id.details)
    protected TextView details;

    /**
     * Set by each bindViews call. The row is reused, so these always refer to the last item bound.
     */
    DataAdapter adapter;
    int position;
    TCoupon object;

    public SearchResultsRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    public SearchResultsRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        Init();
    }


    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object object, int position, RecyclerView parent) {

        adapter = (DataAdapter) parent.getAdapter();
        this.position = position;
        this.object = (TCoupon) object;
        // A null item keeps the image and texts from the previous binding.
        if (this.object == null) return;

        image.setImageURI(this.object.getSMarketImage());
        title.setText(this.object.getSName());
        details.setText(this.object.getSDetails());


    }

    @Override
    public void onClick(View v) {

        showResult();
    }

    /**
     * SearchResultsRow_ binds this as the click handler for the showResult view, and onClick also
     * calls it for the whole row. With nothing bound, it does nothing.
     */
    @Click(R.id.showResult)
    protected void showResult() {
        if (object == null) return;

        CouponDetailsActivity_.intent(getContext()).tCoupon(object).start();

    }
}
