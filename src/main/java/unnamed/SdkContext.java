package unnamed;

import android.content.Context;

/** The EMM code's context: the application's. */
public final class SdkContext {
    private SdkContext() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
