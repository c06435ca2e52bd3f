/*
 * Reports plugin errors. Outside release mode it rethrows them wrapped in a RuntimeException so
 * they surface at once; in release mode it only logs them.
 */
package unnamed;

import com.alibaba.doraemon.Doraemon;

public class PluginLog {
    public static void logError(String tag, Throwable throwable) {
        if (Doraemon.getRunningMode() != Doraemon.MODE_RELEASE) {
            throw new RuntimeException(throwable);
        } else {
            // Only the message is logged, not the stack trace.
            PluginLogger.log(tag, "Exception happen, error=", throwable.getMessage());
        }
    }
}
