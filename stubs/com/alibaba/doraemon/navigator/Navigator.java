// Replacement for Doraemon's URL navigator (com.alibaba.doraemon): opens a URL as a VIEW intent
// inside the given package, after the rewriter has edited it; a URL nothing takes is dropped.
package com.alibaba.doraemon.navigator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class Navigator {
    private final Context context;

    public Navigator() {
        this(null);
    }

    private Navigator(Context context) {
        this.context = context;
    }

    public Navigator from(Context context) {
        return new Navigator(context);
    }

    /** Opens url inside this app. */
    public void to(String url, IntentRewriter rewriter) {
        to(url, context.getPackageName(), rewriter);
    }

    public void to(String url, String packageName, IntentRewriter rewriter) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName);
        if (rewriter != null) {
            intent = rewriter.onIntentRewrite(intent);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("Navigator", "nothing opens " + url, e);
        }
    }
}
