/*
 * Country row for a RecyclerView. bindViews stores the adapter, the position and the TConstant
 * item, then shows the item's image from getSExtra2, its name and a highlight taken from its
 * selected flag. A click flips that flag on the item itself and repaints the row at once, so the
 * selection lives in the data and a recycled row shows it again when rebound.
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
public class CouponCountryListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener{

    int position;
    Context context;
    TConstant object;
    DataAdapter adapter;

    @SystemService
    LayoutInflater mLayoutInflater;

    @ViewById(R.id.cardView)
    protected CardView cardView;

    @ViewById(R.id.image)
    protected SimpleDraweeView image;

    @ViewById(R.id.name)
    protected TextView name;

    public CouponCountryListRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        Init();
    }
    public CouponCountryListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        Init();
    }

    private void Init() {
        // The whole row is the click target, and it is set in the constructor so that it holds
        // before any binding.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object o, int position, RecyclerView parent) {

        // The RecyclerView's adapter must be a DataAdapter; any other type throws
        // ClassCastException here.
        adapter = (DataAdapter) parent.getAdapter();
        this.position=position;
        object=(TConstant)o;

        // A null item returns before any view is touched, so the row keeps whatever a previous
        // bind drew.
        if(object == null){
            return;
        }

        image.setImageURI(object.getSExtra2());
        name.setText(object.getSName());

        // A recycled row shows the highlight of the country it is bound to now.
        cardView.setCardBackgroundColor(object.isSelected() ? getContext().getResources().getColor(R.color.colorPrimary) : Color.parseColor("#484848"));
        name.setSelected(object.isSelected());
    }

    @Override
    public void onClick(View view) {

        // Clicks before the first bind, or on a row bound to a null item, do nothing.
        if(object == null){
            return;
        }

        // Toggle the country's selection and its highlight
        if(!object.isSelected()){
            object.setSelected(true);
            cardView.setCardBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
            name.setSelected(true);
        }else {
            object.setSelected(false);
            cardView.setCardBackgroundColor(Color.parseColor("#484848"));
            name.setSelected(false);

        }
    }
}
