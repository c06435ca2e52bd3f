/*
 * Single-selection adapter that takes each staff member's name, display name and avatar straight
 * from the member.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.alibaba.taurus.todo.bean.todo.TodoStaff;
import com.alibaba.taurus.todo.kit.adapter.AbstractSelectAdapter;

import java.util.List;

public class StaffSelectAdapter extends AbstractSelectAdapter<TodoStaff> {
    /**
     * Uses the flag to decide whether avatars are shown and sets the text size to 16; the
     * one-argument constructor leaves both at the base class defaults.
     */
    public StaffSelectAdapter(@Nullable List<TodoStaff> data, boolean isSelected) {
        this(data);
        setShowAvatar(isSelected);
        setItemTextSize(16);
    }

    public StaffSelectAdapter(@Nullable List<TodoStaff> data) {
        super(data);
    }

    @Override
    public String getName(TodoStaff itemData) {
        return itemData.getName();
    }

    @Override
    public String getDisplayName(TodoStaff itemData) {
        return itemData.displayName;
    }

    @Override
    public String getAvatar(TodoStaff itemData) {
        return itemData.getAvatar();
    }
}
