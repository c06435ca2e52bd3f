/*
 * Gives the base module's code the application context, its resources and a shared helper object.
 * The context and resources come straight from AppContextHolder on each call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/** The base module's entry: the application context. */
public class DingtalkBase {
    /**
     * Created eagerly when the class loads, so getInstance() never returns null.
     */
    private static final DingtalkBase INSTANCE = new DingtalkBase();

    public static DingtalkBase getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextHolder.getContext();
    }

    public Application getApplication() {
        // The application context of an app process is its Application, and that is what makes
        // this cast hold.
        return (Application) AppContextHolder.getContext().getApplicationContext();
    }

    private final BaseDDContext baseDDContext = new BaseDDContext();

    /** The base module's shared helpers: the JSON converter and the signed-in user's id. */
    public BaseDDContext getBaseDDContext() {
        return baseDDContext;
    }

    public static class BaseDDContext {
        /**
         * One Gson instance is reused by all callers.
         */
        private final com.google.gson.Gson gson = new com.google.gson.Gson();

        public com.google.gson.Gson getGson() {
            return gson;
        }

        public long currentUserId() {
            return AccountHolder.INSTANCE.currentUserId();
        }
    }

    public android.content.res.Resources getResources() {
        return AppContextHolder.getContext().getResources();
    }
}
