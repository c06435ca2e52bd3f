/*
 * Adapter for a list of attendees that the user can tick. Each row shows an avatar and a name
 * along with a choose indicator. A tap toggles the indicator unless the staff member is forced,
 * and then reports the row's position and selected state to the listener.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.dinggov.ui.adapter.BaseQuickAdapter;
import com.alibaba.dinggov.ui.widget.avatar.TaurusAvatarImageView;
import com.alibaba.taurus.todo.bean.todo.TodoStaff;

import java.util.List;

public class TodoAttendAdapter extends BaseQuickAdapter<TodoStaff, QuickViewHolder> {

    private OnItemSelectedListener listener;

    public TodoAttendAdapter(@Nullable List<TodoStaff> itemList) {
        super(R.layout.todo_item_todo_change_attend, itemList);
    }

    @Override
    protected void a(@NonNull final QuickViewHolder helper, final TodoStaff item) {
        if (item == null) {
            return;
        }
        final ImageView ivChoose = helper.getView(R.id.iv_todo_choose);
        // The indicator ends up disabled for forced members, whose selected state is not taken
        // from the item.
        ivChoose.setEnabled(true);
        ivChoose.setEnabled(!item.isForce());
        if (!item.isForce()) {
            ivChoose.setSelected(item.isSelected());
        }
        TaurusAvatarImageView aiv_attend = helper.getView(R.id.aiv_attend);
        TodoUtils.loadAvatar(aiv_attend, item.getName(), item.getAvatar());
        ((TextView) helper.getView(R.id.tv_attend_name)).setText(item.getName());
        RelativeLayout rl_attend_root =  helper.getView(R.id.rl_attend_root);
        // The click handler captures this item and holder, so each rebind replaces it with the
        // current row's data.
        rl_attend_root.setOnClickListener(v -> onStaffClicked(item, ivChoose, helper, v));
    }

    /**
     * Forced members are not toggled, yet the listener is still told their current indicator
     * state; the listener receives the holder's current adapter position.
     */
    private void onStaffClicked(TodoStaff item, ImageView ivChoose, QuickViewHolder helper, View v) {
        if (!item.isForce()) {
            ivChoose.setSelected(!ivChoose.isSelected());
        }
        if (listener != null) {
            listener.onItemSelected(helper.getAdapterPosition(), ivChoose.isSelected());
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, boolean isSelected);
    }
}
