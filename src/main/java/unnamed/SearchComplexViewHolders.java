/*
 * Binds a group-results row of search: the holder wraps its item view in a GroupView, which fills
 * the row's title view and forwards clicks to the whole row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.taurus.model.GroupList;

import java.util.List;

/** View holders of the complex-search results. */
public class SearchComplexViewHolders {

    /** A row of group results: shows the first group's title. */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public final GroupView groupView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupView = new GroupView(itemView);
        }
    }

    public static class GroupView {
        private final View root;

        GroupView(View root) {
            this.root = root;
        }

        public void setData(List<GroupList> groups) {
            TextView title = root.findViewById(R.id.title);
            // A null or empty list clears the title; otherwise only the first group's title is
            // shown, so three groups still show just the first one's title.
            title.setText(groups == null || groups.isEmpty() ? "" : groups.get(0).title);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            root.setOnClickListener(listener);
        }
    }
}
