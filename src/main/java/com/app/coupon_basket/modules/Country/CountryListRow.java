/*
 * Shows one country in a grid cell, with an image taken from the entry's second extra field and
 * the entry's name. Single selection is kept as shared state on the adapter. Clicking a row writes
 * its position into the adapter's lastCheckedPosition and refreshes every row. bindViews then
 * paints a card with the primary color when its position matches that value, and white otherwise.
 */
package com.app.coupon_basket.modules.Country;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.app.coupon_basket.recyclerview.ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EView
public class CountryListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @ViewById(R.id.cardView)
    protected CardView cardView;

    @ViewById(R.id.image)
    protected SimpleDraweeView image;

    @ViewById(R.id.name)
    protected TextView name;

    @SystemService
    LayoutInflater mLayoutInflater;

    /**
     * These are reassigned on each bindViews call, because the recycler reuses this view for
     * different items and positions.
     */
    TConstant object;
    int position;
    DataAdapter adapter;
    Context context;

    public CountryListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    public CountryListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    /**
     * The click listener is registered once at construction, so rebinding never adds another.
     */
    private void Init() {
        this.setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int position, RecyclerView view) {
        this.adapter = (DataAdapter) view.getAdapter();
        this.position = position;
        this.object = (TConstant) item;

        // A null item returns early, so the image, name and card color from the previously bound
        // item stay on screen.
        if (object == null) return;

        image.setImageURI(object.getSExtra2());
        name.setText(object.getSName());

        if (adapter != null && adapter.lastCheckedPosition == position)
            cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        else
            cardView.setCardBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onClick(View v) {
        if (adapter != null) {
            adapter.lastCheckedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

}
