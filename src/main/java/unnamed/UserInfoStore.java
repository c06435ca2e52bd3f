/*
 * Reads and writes one string under user_name in a private SharedPreferences file reached through
 * SdkContext's context. A name never saved reads as the empty string.
 */
package unnamed;

import android.content.Context;

/** The signed-in user's name as the EMM client keeps it. */
public final class UserInfoStore {
    private static final String PREFS = "emm_user_info";

    private UserInfoStore() {
    }

    public static String getUserName() {
        return SdkContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("user_name", "");
    }

    public static void setUserName(String userName) {
        // apply writes to disk later, but getUserName sees the new value at once.
        SdkContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("user_name", userName).apply();
    }
}
