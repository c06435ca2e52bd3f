package cn.norvavio.moffice.common.klayout.util;

import android.content.Context;

import cn.norvavio.moffice.plugin.app.PluginEnvironment;

/** Reads the plugin's texts by resource name. */
public final class InflaterHelper {
    private InflaterHelper() {
    }

    /** The string resource named key, or "" when there is none. */
    public static String parseString(String key) {
        Context context = PluginEnvironment.getInstance().getContext();
        if (context == null) {
            return "";
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
