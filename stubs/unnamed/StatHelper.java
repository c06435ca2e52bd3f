// Stand-in for the statistics host: records named events in the log.
package unnamed;

public final class StatHelper {
    private StatHelper() {
    }

    public static void record(String event) {
        android.util.Log.i("StatHelper", event);
    }
}
