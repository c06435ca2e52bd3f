// Stand-in for the app-update host's installer: nothing is installed here.
package com.alipay.mobile.android.security.upgrade.util;

public final class UpdateUtils {
    private UpdateUtils() {
    }

    public static void installApk(String apkPath) {
        android.util.Log.i("UpdateUtils", "install skipped: " + apkPath);
    }
}
