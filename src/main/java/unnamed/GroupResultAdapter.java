/*
 * Shows complex-search results that carry a group list as group rows in a RecyclerView, built on
 * the base adapter's dataList and its click handling. updateData filters the incoming models and
 * onCreateViewHolder inflates the group row. onBindViewHolder fills the row and routes clicks to
 * the base onItemClick along with the bound model.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.taurus.components.complexsearch.adapter.SearchComplexSearchResultBaseAdapter;
import com.alibaba.taurus.models.SearchComplexModel;

import java.util.ArrayList;
import java.util.List;

public class GroupResultAdapter extends SearchComplexSearchResultBaseAdapter {
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates a GroupViewHolder for every view type.
        bindGroupViewHolder((SearchComplexViewHolders.GroupViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    public GroupResultAdapter(List data) {
        super(data);
    }

    @Override
    public void updateData(List data) {
        // A null list leaves the current rows untouched; otherwise the existing list is reused and
        // rebuilt in place. For example, three models where one has a null group list leave two
        // rows.
        if (data != null) {
            if (dataList == null) {
                dataList = new ArrayList<>(data.size());
            } else {
                dataList.clear();
            }
            // keep only results that carry a group
            for (SearchComplexModel item : (List<SearchComplexModel>) data) {
                if (item.getGroupList() != null)
                    dataList.add(item);
            }
        }
    }

    @NonNull
    public SearchComplexViewHolders.GroupViewHolder createGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_complex_search_group_item, null);
        return new SearchComplexViewHolders.GroupViewHolder(v);
    }

    public void bindGroupViewHolder(@NonNull SearchComplexViewHolders.GroupViewHolder holder, final int position) {
        final SearchComplexModel model = dataList.get(position);
        holder.groupView.setData(model.getGroupList());
        // Position and model are captured at bind time, so a click reports the values from this
        // holder's most recent bind.
        holder.groupView.setOnClickListener((v) -> GroupResultAdapter.this.onGroupItemClick(
                position, model, v));
    }

    private void onGroupItemClick(int position, SearchComplexModel model, View v) {
        onItemClick(v, position, model);
    }

}
