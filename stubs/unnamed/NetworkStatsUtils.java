// Stand-in for the device's network statistics (NetworkStatsManager): no traffic is counted here.
package unnamed;

public final class NetworkStatsUtils {
    private NetworkStatsUtils() {
    }

    public static long getUidMobileBytes(long start, long end, int uid) {
        return 0;
    }

    public static long getUidWifiBytes(long start, long end, int uid) {
        return 0;
    }

    public static long getMobileBytes(long start, long end) {
        return 0;
    }

    public static long getWifiBytes(long start, long end) {
        return 0;
    }
}
