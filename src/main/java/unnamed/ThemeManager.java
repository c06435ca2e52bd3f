package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The organisation theme: values such as "org_color" and whether the organisation colour is used. */
public class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("org_theme", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public boolean isOrgColorEnabled() {
        return prefs().getBoolean("org_color_enabled", false);
    }
}
