// Replacement for ARouter's postcard (com.alibaba.android.arouter): starts the route's page; a path
// no activity takes is logged and dropped, as ARouter does with a lost route.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class Postcard {
    public static final String ACTION_ROUTE = "com.alibaba.taurus.action.ROUTE";
    private final String path;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The route as a URI, "route://app" + path. */
    public Uri getUri() {
        return path == null ? null : Uri.parse("route://app" + path);
    }

    public Object navigation(Context context) {
        Intent intent = new Intent(ACTION_ROUTE, Uri.parse("route://app" + path)).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("ARouter", "lost route " + path, e);
        }
        return null;
    }
}
