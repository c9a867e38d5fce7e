/*
 * Shows one notification as a list row and opens its first coupon when the row is tapped.
 * bindViews casts the item to TNotification and fills the title, the message, the formatted
 * creation time and an image. onClick reads the object stored by the last bindViews call, so a tap
 * does nothing until a non-null item has been bound. The view fields are not set here; the
 * generated NotificationListRow_ subclass looks them up after inflation.
 */
package com.app.coupon_basket.modules.Notifications;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.model.TNotification;
import com.app.coupon_basket.modules.Coupon.CouponDetailsActivity_;
import com.app.coupon_basket.recyclerview.DataAdapter;
import com.app.coupon_basket.recyclerview.ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Date;

import org.androidannotations.annotations.EView;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EView
public class NotificationListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    TNotification object;
    DataAdapter adapter;
    Context context;
    int position;

    @SystemService
    LayoutInflater mLayoutInflater;
    @ViewById(R.id.image)
    protected SimpleDraweeView image;
    @ViewById(R.id.title)
    protected TextView title;
    @ViewById(R.id.details)
    protected TextView details;
    @ViewById(R.id.date)
    protected TextView date;


    public NotificationListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    public NotificationListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }


    private void Init() {
        // The row itself is the click target, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int position, RecyclerView recyclerView) {
        adapter = (DataAdapter) recyclerView.getAdapter();
        this.position = position;
        this.object = (TNotification) item;

        // On a null item the method returns before any view is touched, and onClick then does
        // nothing either.
        if (object == null)
            return;

        title.setText(object.getSTitle());
        details.setText(object.getSMessage());
        // The creation time string must match the pattern yyyy-MM-dd HH:mm:ss to parse, and
        // Utils.Ago turns the resulting Date into the text shown.
        Date dt = Constants.GetDateFromString(object.getDtCreatedDate(), "yyyy-MM-dd HH:mm:ss");
        date.setText(Utils.Ago(dt));

        // Only the first coupon's market image is used. Both branches set an image, so a recycled
        // row replaces the picture of the item it showed before.
        if (object.getCoupon() != null && !object.getCoupon().isEmpty()){
            image.setImageURI(object.getCoupon().get(0).getSMarketImage());
        }
        else image.setActualImageResource(R.drawable.ic_launcher);

    }


    @Override
    public void onClick(View v) {

        if (object == null)
            return;



        // With a null or empty coupon list the tap is ignored; otherwise the first coupon is
        // passed to the CouponDetailsActivity_ intent builder, which starts the activity.
        if (object.getCoupon() != null && !object.getCoupon().isEmpty()){
            CouponDetailsActivity_.intent(getContext()).tCoupon(object.getCoupon().get(0)).start();
        }


    }

}
