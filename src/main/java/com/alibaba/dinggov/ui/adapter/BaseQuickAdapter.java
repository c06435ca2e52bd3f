package com.alibaba.dinggov.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuickViewHolder;

/**
 * A list adapter of one row layout: rows are inflated from layoutResId and bound by {@link #a}
 * (the convert step). Fields: a the log tag, b the context of the list, e_3 the data.
 */
public abstract class BaseQuickAdapter<T, K extends QuickViewHolder> extends RecyclerView.Adapter<K> {
    protected String a = getClass().getSimpleName();
    protected Context b;
    protected List<T> e_3;
    private final int layoutResId;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.e_3 = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one row to its item. */
    protected abstract void a(@NonNull K helper, T item);

    public List<T> getData() {
        return e_3;
    }

    public void setNewData(@Nullable List<T> data) {
        e_3 = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        b = parent.getContext();
        View view = LayoutInflater.from(b).inflate(layoutResId, parent, false);
        return (K) new QuickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        a(holder, e_3.get(position));
    }

    @Override
    public int getItemCount() {
        return e_3.size();
    }
}
