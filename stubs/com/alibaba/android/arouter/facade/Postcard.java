// Replacement for ARouter's postcard (com.alibaba.android.arouter): starts the route's page; a path
// no activity takes is logged and dropped, as ARouter does with a lost route. The interceptors
// registered with ARouter are asked first.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    public static final String ACTION_ROUTE = "com.alibaba.taurus.action.ROUTE";
    private final String path;
    private final Uri uri;

    public Postcard(String path) {
        this(path, null);
    }

    public Postcard(String path, Uri uri) {
        this.path = path;
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    /** The URI built from, else the route as a URI, "route://app" + path. */
    public Uri getUri() {
        if (uri != null) {
            return uri;
        }
        return path == null ? null : Uri.parse("route://app" + path);
    }

    public Object navigation(Context context) {
        if (ARouter.getInstance().intercept(context, this)) {
            return null;
        }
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
