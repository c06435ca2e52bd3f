package com.alibaba.dingtalk.launcherbase;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/** The main module's services to other modules: opening a URL inside the app, message notifications. */
public class MainModuleInterface {
    private static final MainModuleInterface INSTANCE = new MainModuleInterface();

    public static MainModuleInterface getInterfaceImpl() {
        return INSTANCE;
    }

    /** Opens the URL with the app's page that handles it (or a viewer), extras from the bundle. */
    public void navigateFromUrlInternally(Context context, Uri uri, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("MainModuleInterface", "no page for " + uri);
        }
    }

    /** Removes the message notification shown for the conversation (posted under its cid as tag). */
    public void cancelConversationNotification(String cid) {
        NotificationManager manager = (NotificationManager) unnamed.AppContextHolder.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && cid != null) {
            manager.cancel(cid, 0);
        }
    }

    /** A lemon switch of a module: app_config "<module>_<key>". */
    public boolean getLemonBooleanValue(String module, String key, boolean defValue) {
        com.alibaba.taurus.config.ConfigService config = unnamed.ServiceLocator2.get(com.alibaba.taurus.config.ConfigService.class);
        return config == null ? defValue : config.getBoolean("app_config", module + "_" + key, defValue);
    }
}
