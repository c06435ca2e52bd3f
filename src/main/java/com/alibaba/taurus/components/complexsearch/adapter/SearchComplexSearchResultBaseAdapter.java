/*
 * Keeps its own copy of the search results and reports a tap on one to a single registered
 * listener; the row count follows that copy, and subclasses supply the view holders.
 */
package com.alibaba.taurus.components.complexsearch.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.taurus.models.SearchComplexModel;

import java.util.ArrayList;
import java.util.List;

/** Base of the complex-search result lists: holds the results and reports a tapped one to the listener. */
public abstract class SearchComplexSearchResultBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position, SearchComplexModel model);
    }

    protected List<SearchComplexModel> dataList;
    private OnItemClickListener listener;

    @SuppressWarnings("unchecked")
    public SearchComplexSearchResultBaseAdapter(List data) {
        dataList = new ArrayList<>();
        updateData(data);
    }

    @SuppressWarnings("unchecked")
    public void updateData(List data) {
        // The raw List is cast unchecked, and copying it means later changes to the caller's list
        // do not reach the adapter; a null list gives an empty one, so the count is 0.
        dataList = data == null ? new ArrayList<>() : new ArrayList<>((List<SearchComplexModel>) data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void onItemClick(View view, int position, SearchComplexModel model) {
        // With no listener set, the tap is dropped.
        if (listener != null) {
            listener.onItemClick(view, position, model);
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
