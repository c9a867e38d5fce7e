/*
 * A grid cell for one store that shows the store's image and name and opens the coupon list for
 * that store when tapped. The adapter calls bindViews for each position, which stores the bound
 * TConstant in this row; onClick later reads that stored item. The image and name views are filled
 * in by the generated subclass before bindViews runs.
 */
package com.app.coupon_basket.modules.Stores;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.modules.Coupon.CouponsListActivity_;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.app.coupon_basket.recyclerview.ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EView
public class StoreListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    /**
     * Kept from the constructor; onClick uses getContext() instead.
     */
    Context context;
    TConstant object;
    int position;
    DataAdapter adapter;
    @SystemService
    LayoutInflater mLayoutInflater;

    @ViewById(R.id.image)
    protected SimpleDraweeView image;
    @ViewById(R.id.name)
    protected TextView name;

    public StoreListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    public StoreListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    /**
     * Makes the whole row the tap target, so a tap anywhere on it reaches onClick.
     */
    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int position, RecyclerView recyclerView) {
        // The adapter and position are cached on each bind, so they always match the row's latest
        // binding.
        this.adapter = (DataAdapter) recyclerView.getAdapter();
        this.position = position;
        // Items that are not TConstant leave the earlier object and views unchanged.
        if (item instanceof TConstant) {
            object = (TConstant) item;
            // The store image URI comes from the item's SExtra2 field.
            image.setImageURI(object.getSExtra2());
            name.setText(object.getSName());
        }
    }


    @Override
    public void onClick(View v) {
        // object stays null until a TConstant has been bound, so taps before that do nothing.
        if (object != null) {
            CouponsListActivity_.intent(getContext()).market(object).start();
        }
    }
}
