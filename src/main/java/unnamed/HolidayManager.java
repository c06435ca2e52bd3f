package unnamed;

import com.alibaba.android.dingtalkbase.models.calendar.HOLIDAY_MODE;

import java.util.HashMap;
import java.util.Map;

/** Holiday arrangement of days, keyed by yyyyMMdd; a day not listed is a plain day. */
public class HolidayManager {
    private static final HolidayManager INSTANCE = new HolidayManager();

    private final Map<Integer, HOLIDAY_MODE> modes = new HashMap<>();

    public static HolidayManager getInstance() {
        return INSTANCE;
    }

    public HOLIDAY_MODE getHolidayMode(CalendarDay day) {
        HOLIDAY_MODE mode = day == null ? null : modes.get(day.getYear() * 10000 + (day.getMonth() + 1) * 100 + day.getDay());
        return mode == null ? HOLIDAY_MODE.NONE : mode;
    }
}
