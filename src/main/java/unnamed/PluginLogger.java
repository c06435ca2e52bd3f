/*
 * Joins the extra arguments into one message, adds a "[module] " prefix when a module is given,
 * and writes the line under the "plugin" tag.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.doraemon.utils.CommonUtils;

public class PluginLogger {

    public static void log(String module, Object... extra) {
        String msg = CommonUtils.getAppendString(extra);
        logMessage(module, msg);
    }

    private static void logMessage(String module, String msg) {
        // A null or empty module leaves the message without a prefix.
        Logger.log("plugin", module, !TextUtils.isEmpty(module) ? StringUtils.join("[", module, "] ", msg) : msg);
    }
}
