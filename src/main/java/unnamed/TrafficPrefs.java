package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The last device traffic totals, kept between reports. */
public final class TrafficPrefs {
    private TrafficPrefs() {
    }

    private static SharedPreferences prefs() {
        return SdkContext.getContext().getSharedPreferences("emm_traffic", Context.MODE_PRIVATE);
    }

    public static long getWifiTraffic() {
        return prefs().getLong("wifi_traffic", 0);
    }

    public static void setWifiTraffic(long bytes) {
        prefs().edit().putLong("wifi_traffic", bytes).apply();
    }

    public static long getMobileTraffic() {
        return prefs().getLong("mobile_traffic", 0);
    }
}
