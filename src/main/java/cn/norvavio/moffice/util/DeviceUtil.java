/*
 * Reports whether the device runs at least Android N (API 24) or Android R (API 30).
 */
package cn.norvavio.moffice.util;

import android.os.Build;

/** Checks of the device's Android version. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean isAndroidN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAndroidR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
