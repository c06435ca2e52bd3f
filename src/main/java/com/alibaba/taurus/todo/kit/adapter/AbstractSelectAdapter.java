package com.alibaba.taurus.todo.kit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A list of selectable items shown by name (the display name when there is one); subclasses say how to read an item. */
public abstract class AbstractSelectAdapter<T> extends RecyclerView.Adapter<AbstractSelectAdapter.Holder> {
    protected final List<T> data = new ArrayList<>();
    protected boolean showAvatar;
    protected int itemTextSize = 14;

    public AbstractSelectAdapter(@Nullable List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setItemTextSize(int sp) {
        this.itemTextSize = sp;
    }

    public abstract String getName(T itemData);

    public abstract String getDisplayName(T itemData);

    public abstract String getAvatar(T itemData);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = data.get(position);
        String display = getDisplayName(item);
        holder.text.setText(TextUtils.isEmpty(display) ? getName(item) : display);
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemTextSize);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
