package unnamed;

import android.util.Log;

/** Error log lines of the to-do module. */
public class ErrorLogger {
    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
