package com.app.coupon_basket.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implemented by the root view of every row layout that DataAdapter inflates.
 */
public interface ViewBinder<T> {

    /**
     * Shows item, found at position, in this row. parent is the list the row belongs to, so the
     * row can reach the DataAdapter through parent.getAdapter().
     */
    void bindViews(T item, int position, RecyclerView parent);
}
