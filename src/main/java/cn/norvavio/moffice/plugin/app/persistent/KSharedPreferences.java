/*
 * Opens the plugin's preference files by name, in private mode.
 */
package cn.norvavio.moffice.plugin.app.persistent;

import android.content.Context;
import android.content.SharedPreferences;

/** The document plugin's preference files, by name. */
public final class KSharedPreferences {
    private KSharedPreferences() {
    }

    public static SharedPreferences get(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
