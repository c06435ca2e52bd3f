/*
 * Converts dates to calendars and day numbers, names weekdays with the short labels in its array,
 * builds a 21-day list around a date, and formats the current time as strings.
 */
package unnamed;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {
    /**
     * date to calendar
     */
    public static Calendar toCalendar(Date date) {
        if(date == null) { return null;}
        // The format call is needed for its side effect: it sets the formatter's calendar to the
        // date, and that calendar is what gets returned.
        DateFormat dateFormat = DateFormat.getDateInstance();
        String format = dateFormat.format(date);
        return dateFormat.getCalendar();
    }

    public static Integer getDayOfMonth(Date date) {
        if (date == null) {
            return null;
        }
        return toCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 0-6(周日，周一，周二，周三，周四，周五，周六)
     */
    public static String getWeekdayName(Date date) {
        String[] weekdays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        Calendar cal = Calendar.getInstance(); // 获得一个日历
        cal.setTime(date); // 设置为传入的日期
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so Monday, value 2, maps to index 1.
        int number = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return weekdays[number >= 0 ? number : 0];
    }

    /**
     *
     * 日期范围
     */
    public static List<Date> getDateRange(Date date) {
        List<Date> dates = new ArrayList<>();

        List<Date> before = new ArrayList<>();
        List<Date> after = new ArrayList<>();

        int beforeDays = 10;//向前天数
        int afterDays = 10;//向后天数


        for(int i = beforeDays; i >= 1; i--) {
            // Date rolls over out-of-range days, so day 3 minus 10 lands in the previous month.
            // These entries sit at midnight, while the middle entry keeps its own time.
            before.add(new Date(date.getYear(), date.getMonth(), getDayOfMonth(date) - i));
        }

        for(int j = 1; j <= afterDays; j++) {
            after.add(new Date(date.getYear(), date.getMonth(), getDayOfMonth(date) + j));
        }

        dates.addAll(before);
        dates.add(date);
        dates.addAll(after);

        return dates;
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentDate() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new Date());
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new Date());
    }
}
