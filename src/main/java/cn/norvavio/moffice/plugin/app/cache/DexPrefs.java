/*
 * Stores and reads string and long values in named SharedPreferences files, each opened with mode
 * 4, and writes every value with a synchronous commit. The named helpers all use one fixed
 * preferences file. One key holds a global inject state, and the other keys are built by appending
 * a suffix to the plugin APK name, so each plugin gets its own entries.
 */
package cn.norvavio.moffice.plugin.app.cache;

import android.content.Context;
import android.content.SharedPreferences;

public final class DexPrefs {
    public static void putLongPref(Context context, String name, String key, long value) {
        // commit() blocks until the value is written, but its boolean result is dropped, so
        // callers never learn of a failed write.
        context.getSharedPreferences(name, 4).edit().putLong(key, value).commit();
    }

    public static void putStringPref(Context context, String name, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(name, 4);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static long getLongPref(Context context, String name, String key, long defaultValue) {
        return context.getSharedPreferences(name, 4).getLong(key, defaultValue);
    }

    public static String getStringPref(Context context, String name, String key, String defaultValue) {
        return context.getSharedPreferences(name, 4).getString(key, defaultValue);
    }

    public static String getDexInjectState(Context context) {
        return getStringPref(context, "wps_config_preference_demo", "wps_dex_inject_ing", null);
    }

    public static String getDexLoadingFlag(Context context, String pluginApk) {
        // For pluginApk "a.apk" the key is "a.apk_dex_loading". When nothing is stored under it,
        // null is returned.
        return getStringPref(context, "wps_config_preference_demo", pluginApk + "_dex_loading", null);
    }

    public static String getUnzipDexSize(Context context, String pluginApk, String defaultValue) {
        return getStringPref(context, "wps_config_preference_demo", pluginApk + "_unzip_dex_size", defaultValue);
    }

    public static void setDexInjectState(Context context, String state) {
        putStringPref(context, "wps_config_preference_demo", "wps_dex_inject_ing", state);
    }

    public static void setUnzipDexSize(Context context, String pluginApk, String size) {
        putStringPref(context, "wps_config_preference_demo", pluginApk + "_unzip_dex_size", size);
    }
}
