/*
 * Row view for a store list that shows a TConstant's image and name and highlights the selected
 * entry. bindViews records the adapter, position and item, then colors the card by comparing the
 * item's id with the adapter's lastCheckedPosition. A click writes this row's id there and
 * refreshes the whole list, so every row re-evaluates its highlight.
 */
package com.app.coupon_basket.modules.Coupon;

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
public class CouponStoreListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    Context context;

    @SystemService
    LayoutInflater mLayoutInflater;

    DataAdapter adapter;
    int position;
    TConstant object;

    public CouponStoreListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Init only registers the row as its own click listener; the child views are looked up
        // later by the subclass.
        this.Init();
    }

    public CouponStoreListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.Init();
    }

    @ViewById(R.id.cardView)
    protected CardView cardView;
    @ViewById(R.id.image)
    protected SimpleDraweeView image;
    @ViewById(R.id.name)
    protected TextView name;

    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object data, int position, RecyclerView parent) {
        adapter = (DataAdapter) parent.getAdapter();
        this.position = position;
        this.object = (TConstant) data;

        image.setImageURI(object.getSExtra2());
        name.setText(object.getSName());

        // lastCheckedPosition holds an item id, not a list index. With rows whose ids are 7, 9 and
        // 12 and a stored value of 9, only the row with id 9 gets the primary color and a selected
        // name.
        if (adapter != null && adapter.lastCheckedPosition == object.getPkIId()) {
            cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            name.setSelected(true);
        } else {
            cardView.setCardBackgroundColor(Color.parseColor("#484848"));
            name.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks before the first bind are ignored because no item is known yet.
        if (object == null) return;

        if (adapter != null) {
            adapter.lastCheckedPosition = object.getPkIId();
            // A full refresh is needed so the previously highlighted row is bound again and loses
            // its color.
            adapter.notifyDataSetChanged();
        }
    }
}
