/*
 * Reports whether this app holds usage-stats access by asking the app-ops service about its own
 * uid and package. A missing service counts as not granted.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/** Special permissions granted in settings. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts; every other mode returns false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
