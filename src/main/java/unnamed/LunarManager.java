/*
 * Turns a calendar day into lunar month and day texts through ICU's ChineseCalendar, and always
 * leaves festival and solar term empty.
 */
package unnamed;

import android.icu.util.ChineseCalendar;

/** Chinese lunar dates of calendar days, from the platform's ChineseCalendar. */
public class LunarManager {
    private static final LunarManager INSTANCE = new LunarManager();
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static LunarManager getInstance() {
        return INSTANCE;
    }

    public LunarInfo getLunarInfo(CalendarDay day) {
        ChineseCalendar lunar = new ChineseCalendar(day.getDate());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH);
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        // The month text appears only on a lunar month's first day. MONTH is zero-based, so index
        // 0 is the first month, and a leap month gets a prefix.
        String monthText = lunarDay == 1 ? (leap ? "闰" : "") + MONTHS[lunarMonth] : "";
        return new LunarInfo("", "", monthText, dayText(lunarDay));
    }

    private static String dayText(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        // Day 15 gives DAY_TENS[1] + DAY_UNITS[4]. Days 10, 20 and 30 are special-cased because
        // the formula would give, for 10, DAY_TENS[1] + DAY_UNITS[9].
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }
}
