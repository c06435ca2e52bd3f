package unnamed;

import android.app.Activity;

import com.alibaba.ding.calaner.enumeration.CalendarSharePrivilege;
import com.alibaba.wukong.Callback;

/** An entry shown by the calendar (event, meeting, task): its ids, times, folder, place, flags and actions. */
public interface CalendarItem {
    String getBizId();

    String getCalendarId();

    int getColor();

    String getFolderId();

    String getFolderName();

    String getLocation();

    String getMeetingRoom();

    long getOwnerId();

    long getRealEndTimeMillis();

    long getRealStartTimeMillis();

    long getShowEndTimeMillis();

    long getShowStartTimeMillis();

    String getSortedString();

    long getSortedTime();

    CalendarSharePrivilege getPrivilege();

    String getSubject();

    boolean isAllDay();

    boolean isCalendar();

    boolean isCrossDay();

    boolean isMeeting();

    boolean isSelfToSelf();

    boolean isShareCalendar();

    DayEventDelegate getDayEventDelegate();

    boolean canModifyStartAndEndTimeConcurrently();

    boolean canModifyStartOrEndTimeIndividually();

    boolean shouldShowStrikeThrough();

    /** What the day view does with the item: open it, or move it to new times. */
    interface DayEventDelegate {
        void onEventClick(Activity context);

        void onEventTimeChanged(Activity context, long startTime, long endTime, boolean processEnd, Callback<Void> callback);
    }
}
