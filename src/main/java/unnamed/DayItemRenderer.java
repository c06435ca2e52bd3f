/*
 * Renders one day cell of a calendar grid, reusing a recycled view and its tagged DayViewHolder
 * when one is passed in. For each real day it works out whether the day is today and whether it
 * matches the selected day, reports the selected day's time to the TimeListener, and then has the
 * holder bind text, dot, holiday, lunar and color state.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public class DayItemRenderer extends BaseCalendarPanel {
    @Nullable
    private DayViewHolder todayView;

    public DayItemRenderer(Activity activity, boolean enable,
                           BaseDayViewHolder.DayClickListener dayClickListener, TimeListener timeListener) {
        super(activity, enable, dayClickListener, timeListener);
    }

    @Override
    @Nullable
    public View getView(@Nullable View convertView, ViewGroup parent, int month, int year,
                        @Nullable CalendarDay thisDay, CalendarDay calendarDay, boolean isEnable) {
        DayViewHolder holder;
        // A null convertView means no recycled cell exists, so a fresh holder is inflated;
        // otherwise the holder is taken back from the view's tag.
        if (convertView == null) {
            holder = new DayViewHolder(activity, parent, dayClickListener);
            convertView = holder.getView();
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        // A null day leaves the cell unbound, so a recycled view keeps whatever it showed before.
        if (thisDay == null) return convertView;

        bindDayView(month, thisDay, calendarDay, isEnable, holder);
        return convertView;
    }

    protected void bindDayView(int month, @NotNull CalendarDay day, CalendarDay calendarDay,
                               boolean isEnable, DayViewHolder holder) {

        boolean isToday = EventUtils.isToday(day);
        boolean isSelected = EventUtils.isSameDay(day, calendarDay);

        // Only a selected day that is also enabled reports its time, so disabled cells never move
        // the listener's time.
        if (timeListener != null && isSelected && isEnable)
            timeListener.onTimeChanged(day.getCalendar().getTimeInMillis());

        if (isToday) {
            todayView = holder;
        }

        if (holder != null){
            holder.bind(enabled, month, day, isToday, isSelected);
        }
    }
}
