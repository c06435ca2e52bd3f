// Stand-in for the per-app traffic counters (TrafficStats): today's window, no per-app records.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class TrafficStatsHelper {
    private TrafficStatsHelper() {
    }

    public static long getStartTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getEndTime() {
        return System.currentTimeMillis();
    }

    public static void updateAppTraffic(Context context) {
    }

    public static List<AppTrafficInfo> getAppTrafficList(Context context) {
        return new ArrayList<>();
    }
}
