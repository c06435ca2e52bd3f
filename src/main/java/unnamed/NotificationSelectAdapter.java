/*
 * Multiple-selection adapter for notification choices; without avatars, in 16-size text, with blue
 * as the selection color.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.alibaba.taurus.todo.bean.todo.TodoNotificationSelectedBean;
import com.alibaba.taurus.todo.kit.adapter.AbstractMultipleSelectAdapter;

import java.util.List;

public class NotificationSelectAdapter extends AbstractMultipleSelectAdapter<TodoNotificationSelectedBean> {
    /**
     * Avatars are turned off and the text size is fixed here, so every instance looks the same.
     */
    public NotificationSelectAdapter(@Nullable List<TodoNotificationSelectedBean> data) {
        super(data);
        setShowAvatar(false);
        setItemTextSize(16);
    }

    @Override
    public int getSelectedColor() {
        return R.color.taurusColorBlue;
    }

    /**
     * Like getDisplayName and getAvatar, this returns the item type's desc, or an empty string
     * when the type is null.
     */
    @Override
    public String getName(TodoNotificationSelectedBean item) {
        if (item.type==null) {
            return "";
        }
        return item.type.desc;
    }

    @Override
    public String getDisplayName(TodoNotificationSelectedBean item) {
        if (item.type==null) {
            return "";
        }
        return item.type.desc;
    }

    @Override
    public String getAvatar(TodoNotificationSelectedBean item) {
        if (item.type==null) {
            return "";
        }
        return item.type.desc;
    }
}
