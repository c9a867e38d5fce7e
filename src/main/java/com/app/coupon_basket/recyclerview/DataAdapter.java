package com.app.coupon_basket.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The one adapter of every list. Each item gets a row inflated from rowLayout, whose root view
 * must implement ViewBinder; the row then binds itself in bindViews.
 */
public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    /**
     * Selected or marked row, -1 for none. The adapter never changes it; rows and screens read and
     * write it, and some store an id here instead of a position.
     */
    public int lastCheckedPosition = -1;

    private int rowLayout;
    private List items;
    private RecyclerView recyclerView;

    /**
     * The list passed in is kept, not copied, and addItems appends to it.
     */
    public DataAdapter(int rowLayout, List items, RecyclerView recyclerView) {
        this.rowLayout = rowLayout;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ViewBinder) holder.itemView).bindViews(items.get(position), position, recyclerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list and redraws every row. lastCheckedPosition is left as it is.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends the given items after the current ones and redraws.
     */
    public void addItems(List items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list, not a copy.
     */
    public List getItem() {
        return items;
    }

    /**
     * The item at position, or null when position is outside the list.
     */
    public Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Holds the row's root view; binding goes through the row itself.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
