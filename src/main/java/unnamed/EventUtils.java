/*
 * Compares CalendarDay values by year, month and day; a null on either side never matches, so
 * isToday(null) is false.
 */
package unnamed;

import java.util.Calendar;

/** Day comparisons of the calendar panels. */
public class EventUtils {
    public static boolean isSameDay(CalendarDay a, CalendarDay b) {
        if (a == null || b == null) {
            return false;
        }
        return a.getYear() == b.getYear() && a.getMonth() == b.getMonth() && a.getDay() == b.getDay();
    }

    public static boolean isToday(CalendarDay day) {
        return isSameDay(day, new CalendarDay(Calendar.getInstance()));
    }
}
