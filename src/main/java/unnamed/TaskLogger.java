package unnamed;

import android.util.Log;

/** Log lines of the task framework. */
public final class TaskLogger {
    private TaskLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag == null || tag.isEmpty() ? "TaskDispatcher" : tag, msg);
    }
}
