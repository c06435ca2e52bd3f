package unnamed;

import android.app.Application;
import android.content.Context;

/** The base module's entry: the application context. */
public class DingtalkBase {
    private static final DingtalkBase INSTANCE = new DingtalkBase();

    public static DingtalkBase getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getContext();
    }

    public Application getApplication() {
        return (Application) AppContextHolder.getContext().getApplicationContext();
    }

    /** The signed-in user's context: the current uid. */
    public AccountHolder getBaseDDContext() {
        return AccountHolder.INSTANCE;
    }

    public android.content.res.Resources getResources() {
        return AppContextHolder.getContext().getResources();
    }
}
