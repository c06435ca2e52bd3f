package unnamed;

import android.content.Context;

/** The application context, set by the Application at start. */
public final class GlobalContext {
    public static Context context;

    private GlobalContext() {
    }
}
