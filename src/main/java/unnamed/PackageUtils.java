/*
 * Looks up installed packages through the PackageManager and turns NameNotFoundException into null
 * or -1. getPackageInfo uses SdkContext's context, while the other two lookups use the caller's
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Installed-package lookups; a missing package gives null (or -1 for the version code). */
public final class PackageUtils {
    private PackageUtils() {
    }

    /**
     * The flags value 0 asks for the basic PackageInfo fields only.
     */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            return SdkContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            // The label is a CharSequence, and String.valueOf turns it into a String.
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
