/*
 * Reads the app's label and version name through the PackageManager of the given context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's own name and version. */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String getAppName(Context context) {
        // loadLabel yields a CharSequence; String.valueOf turns it into a plain String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing versionName and a NameNotFoundException both give "", never null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
