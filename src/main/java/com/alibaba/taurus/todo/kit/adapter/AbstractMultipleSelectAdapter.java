package com.alibaba.taurus.todo.kit.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** A select list where any number of rows can be chosen; a tap flips a row, chosen rows show in the selected colour. */
public abstract class AbstractMultipleSelectAdapter<T> extends AbstractSelectAdapter<T> {
    private final Set<Integer> selected = new LinkedHashSet<>();

    public AbstractMultipleSelectAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Colour resource of chosen rows. */
    public abstract int getSelectedColor();

    public void toggle(int position) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
        notifyItemChanged(position);
    }

    /** The chosen items, in the order they were chosen. */
    public List<T> getSelectedItems() {
        List<T> items = new ArrayList<>();
        for (int position : selected) {
            items.add(data.get(position));
        }
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        super.onBindViewHolder(holder, position);
        boolean isSelected = selected.contains(position);
        holder.itemView.setSelected(isSelected);
        if (isSelected) {
            holder.text.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), getSelectedColor()));
        } else {
            holder.text.setTextColor(0xFF171A1D);
        }
        holder.itemView.setOnClickListener(v -> toggle(position));
    }
}
