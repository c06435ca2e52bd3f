/*
 * RecyclerView adapter that shows one text row for each component value, combining the value's
 * label and text through a formatted string resource. A null list is accepted and simply shows no
 * rows.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.taurus.todo.component.model.ComponentValuesDTO;

import java.util.List;

public class NotificationInfoAdapter extends RecyclerView.Adapter<NotificationInfoAdapter.NotificationInfoViewHolder> {

    private List<ComponentValuesDTO> items;

    public NotificationInfoAdapter(@Nullable List<ComponentValuesDTO> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public NotificationInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with no parent, so the parent's layout parameters are not applied to the item's
        // root view.
        View view = View.inflate(parent.getContext(), R.layout.todo_item_notification_info, null);
        return new NotificationInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationInfoViewHolder holder, int position) {
        // An empty or null value clears the text. Otherwise the value is trimmed, its line-break
        // string (matched as a regex) becomes a space, and it is formatted with the label.
        String value = items.get(position).getValue();
        if (!TextUtils.isEmpty(value)) {
            holder.infoView.setText(String.format(TodoUtils.getString(R.string.todo_notification_info), items.get(position).getLabel(), value.trim().replaceAll(TodoUtils.getString(R.string.todo_line_break), TodoUtils.getString(R.string.todo_space))));
        } else {
            holder.infoView.setText(null);
        }
    }

    /**
     * Treats a null list as empty; because of this, onBindViewHolder is never called with a null
     * list.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class NotificationInfoViewHolder extends RecyclerView.ViewHolder {

        private TextView infoView;

        public NotificationInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            infoView = (TextView) itemView.findViewById(R.id.todo_notification_info);
        }
    }

}
