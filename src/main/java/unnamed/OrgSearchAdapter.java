/*
 * Shows ContactNode names in a recycler list in one of two looks chosen at construction. With
 * showCheckbox true the rows form a connected chain, with connector lines and a rounded marker
 * whose style depends on the row's place in the list, its level and its addition flag. Otherwise a
 * selected row gets a white background and a check icon. setNodes replaces the whole list and
 * redraws it, and taps report the bound position to the listener set through setListener.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.taurus.user.kit.widget.search.ContactNode;

import java.util.List;

public class OrgSearchAdapter extends RecyclerView.Adapter {

    private final Context context;
    private boolean showCheckbox;
    private List<ContactNode> nodes;

    public OrgSearchAdapter(Context context, boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        this.context = context;
    }

    /**
     * notifyDataSetChanged rebinds every row; a null list shows no rows.
     */
    public void setNodes(List<ContactNode> nodes) {
        this.nodes = nodes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @NonNull
    public NodeViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View root = LayoutInflater.from(context).inflate(R.layout.item_org_search, parent, false);
        return new NodeViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createItemHolder is the only source of holders here.
        bindItem((NodeViewHolder) holder, position);
    }

    private void bindNodeClick(NodeViewHolder holder, final int position) {
        if (nodes != null && nodes.size() > 0) {
            final ContactNode contactNode = nodes.get(position);
            // A null node keeps the row's previous name and click listener.
            if (contactNode != null) {
                holder.nameView.setText(contactNode.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Reports the position captured at bind time, not the holder's current
                            // adapter position.
                            listener.onNodeClick(position);
                        }
                    }
                });
            }
        }
    }

    public void bindItem(NodeViewHolder holder, int position) {
        //树型结构点击事件
        bindNodeClick(holder, position);
        if (showCheckbox) {
            // Defaults are reset first because holders are recycled; the checks below then hide
            // lines per row.
            holder.leftView.setVisibility(View.VISIBLE);
            holder.topLineView.setVisibility(View.VISIBLE);
            holder.bottomLineView.setVisibility(View.VISIBLE);
            holder.radiusView.setBackgroundResource(R.drawable.common_btn);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.textColorPrimary));

            // Example with three nodes: row 0 hides its top line, row 1 keeps both lines, row 2
            // hides its bottom line and gets the blue rounded border.
            if (position == 0) {
                holder.topLineView.setVisibility(View.GONE);
            } else if (position == nodes.size() - 1) {
                holder.bottomLineView.setVisibility(View.GONE);
                holder.radiusView.setBackgroundResource(R.drawable.border_blue_radius);
            }
            // A node at level -1 stands alone: both lines hidden and the blue border, whatever its
            // position.
            if (nodes.get(position) != null && nodes.get(position).level == -1) {
                holder.topLineView.setVisibility(View.GONE);
                holder.bottomLineView.setVisibility(View.GONE);
                holder.radiusView.setBackgroundResource(R.drawable.border_blue_radius);
            }
            // A single row takes the position 0 branch above, so its bottom line is hidden here
            // instead.
            if (nodes.size() == 1) {
                holder.bottomLineView.setVisibility(View.GONE);
            }

            //加号或者减号的展示
            if (nodes.get(position) != null && nodes.get(position).isAddition) {
                // An addition node always gets the blue border in place of the common_btn default.
                holder.radiusView.setBackgroundResource(R.drawable.border_blue_radius);
            }

            if (nodes.get(position) != null && nodes.get(position).isSelected) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_3296FA));//搜索结果选中文字颜色
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.textColorPrimary));//搜索结果不选中文字颜色
            }
        } else {
            // INVISIBLE rather than GONE keeps the left area's space in the layout.
            holder.leftView.setVisibility(View.INVISIBLE);
            if (nodes.get(position) != null && nodes.get(position).isSelected) {//选中时的颜色
                // Selected rows get a white background and the check icon; the else branch resets
                // both for recycled rows.
                holder.contentLayout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                holder.checkedIcon.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.color_3296FA));//搜索结果选中文字颜色
            } else {
                holder.contentLayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                holder.checkedIcon.setVisibility(View.GONE);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.textColorPrimary));//搜索结果不选中文字颜色
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return nodes == null ? 0 : nodes.size();
    }

    class NodeViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        ImageView checkedIcon;
        TextView nameView;
        View leftView, topLineView, bottomLineView, radiusView;

        NodeViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_content);
            checkedIcon = itemView.findViewById(R.id.iv_checked);
            nameView = itemView.findViewById(R.id.name);
            leftView = itemView.findViewById(R.id.rel_left);
            topLineView = itemView.findViewById(R.id.view_line1);
            bottomLineView = itemView.findViewById(R.id.view_line2);
            radiusView = itemView.findViewById(R.id.view_radius);
        }
    }

    /**
     * Read on each tap, so it can be set after rows are bound.
     */
    private OnNodeClickListener listener;

    public void setListener(OnNodeClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface OnNodeClickListener {
        void onNodeClick(int pos);
    }
}
