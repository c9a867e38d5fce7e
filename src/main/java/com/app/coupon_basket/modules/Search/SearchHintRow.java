/*
 * Row view for a search suggestion string. bindViews shows the text, coloring the first row with
 * colorPrimary and the rest gray. A tap anywhere on the row asks the hosting SearchActivity to
 * search for that string.
 */
package com.app.coupon_basket.modules.Search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.app.coupon_basket.recyclerview.ViewBinder;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EView
public class SearchHintRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @SystemService
    LayoutInflater mLayoutInflater;


    Context context;

    @ViewById(R.id.title)
    protected TextView title;
    DataAdapter adapter;
    int position;
    String object;

    public SearchHintRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    public SearchHintRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        Init();
    }


    /**
     * The whole row is the click target, so a tap on the title also reaches onClick.
     */
    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object object, int position, RecyclerView parent) {

        adapter = (DataAdapter) parent.getAdapter();
        this.position = position;
        this.object = (String) object;
        // A null item leaves the title and color from this recycled row's previous binding.
        if (this.object == null) return;

        title.setText(this.object);

        if (position == 0) {
            title.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            title.setTextColor(Color.parseColor("#6E6E6E"));
        }



    }

    @Override
    public void onClick(View v) {

        // In any other context the tap does nothing. The string searched is whatever was last
        // bound.
        if (getContext() instanceof SearchActivity) {
            ((SearchActivity) getContext()).searchFor(object);
        }
    }


}
