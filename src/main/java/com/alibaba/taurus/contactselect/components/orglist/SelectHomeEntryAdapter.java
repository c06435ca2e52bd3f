/*
 * Keeps its own copy of the entries and renders each one as a centred TextView, which is also the
 * holder's only view; a tap reports the entry bound to that row.
 */
package com.alibaba.taurus.contactselect.components.orglist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.taurus.contactselect.models.SelectPanelModel;

import java.util.ArrayList;
import java.util.List;

/** The contact picker home's entries, one row each showing its name; a tap goes to the item click listener. */
public class SelectHomeEntryAdapter extends RecyclerView.Adapter<SelectHomeEntryAdapter.Holder> {
    public interface ItemClickListener {
        void onItemClick(View view, SelectPanelModel selectPanelModel);
    }

    private final Context context;
    private final List<SelectPanelModel> data = new ArrayList<>();
    private ItemClickListener listener;

    public SelectHomeEntryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into its own list, so later changes to the caller's list need another setData; null
     * empties the list, and the whole list is redrawn.
     */
    public void setData(List<SelectPanelModel> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final SelectPanelModel model = data.get(position);
        holder.text.setText(model.name);
        // The click listener is set on every bind with the row's current model, so a recycled view
        // reports the entry it now shows. The listener field is read at tap time, so a listener
        // set later still applies.
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
