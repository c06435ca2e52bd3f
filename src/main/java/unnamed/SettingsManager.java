package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The calendar's user settings, kept in the "calendar_settings" preferences. */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("calendar_settings", Context.MODE_PRIVATE);
    }

    /** Holiday labels on day cells; on unless the user turned them off. */
    public boolean isHolidayEnabled() {
        return prefs().getBoolean("holiday_enabled", true);
    }
}
