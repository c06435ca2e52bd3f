/*
 * Static logcat helpers that take no cause argument.
 */
package unnamed;

import android.util.Log;

/** The EMM code's logger, to android.util.Log. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void debug(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" instead of passing null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
