/*
 * Keeps the rows in its own list and forwards RecyclerView's type, create and bind calls to the
 * subclass hooks, so a subclass only maps a position to a holder. Items change through setData or
 * clearItems, and each of these redraws the whole list.
 */
package com.alibaba.taurus.uikit.widget.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items: subclasses give each row's type, create and bind its holder.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context context;
    private final List<T> items = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list itself; changes made through it are not announced to the RecyclerView.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * Returns null for a position outside 0..size-1 instead of throwing.
     */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Replaces the items with a copy of the list. */
    public void setData(List<T> data) {
        // The copy is made before clear, so a call that passes getItems() as data does not empty
        // its own source; a null list just clears.
        List<T> copy = data != null ? new ArrayList<>(data) : null;
        items.clear();
        if (copy != null) {
            items.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public abstract int getItemType(int position);

    public abstract void onBindItem(VH holder, int position);

    public abstract VH onCreateItem(ViewGroup parent, int viewType);

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItem(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItem(holder, position);
    }
}
