/*
 * Small helpers for attendee lists: a null-tolerant emptiness check and a copy of staff members
 * into Attendee objects.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.alibaba.taurus.todo.bean.todo.TodoStaff;
import com.alibaba.taurus.todo.model.Attendee;

import java.util.ArrayList;
import java.util.List;

/**
 * 参会人相关工具类
 */
public class AttendeeUtils {
    /**
     * Accepts null and returns false for it, so callers can test without a separate null check.
     */
    public static boolean isNotEmpty(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * Builds a new list in the same order as staffs, copying account id, avatar and name from each
     * entry; a null list throws a NullPointerException from the loop.
     */
    public static List<Attendee> toAttendees(@NonNull List<TodoStaff> staffs) {
        List<Attendee> result = new ArrayList<>();
        for (TodoStaff todoStaff : staffs) {
            Attendee attendee = new Attendee();
            attendee.accountId = todoStaff.getAccountId();
            attendee.image = todoStaff.getAvatar();
            attendee.name = todoStaff.getName();
            result.add(attendee);
        }

        return result;
    }
}
