/*
 * Contract for building or reusing a calendar grid cell view; implementations treat the fifth
 * argument as the day being drawn.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface DayViewProvider {
    View getView(View cell, ViewGroup viewGroup, int month, int year,
                 CalendarDay selectedDay, CalendarDay day, boolean isSelectedDay);
}
