// Replacement for ARouter's launcher (com.alibaba.android.arouter): a path names the activity whose
// manifest filter takes the app's route action with data route://app<path>; registered interceptors
// are asked first, in order.
package com.alibaba.android.arouter.launcher;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.RouteInterceptor;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private final List<RouteInterceptor> interceptors = new CopyOnWriteArrayList<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Postcard build(Uri uri) {
        return new Postcard(uri.getPath(), uri);
    }

    public void addInterceptor(RouteInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    /** Hands the postcard to the first interceptor that matches it; false when none does. */
    public boolean intercept(Context context, Postcard postcard) {
        for (RouteInterceptor interceptor : interceptors) {
            if (interceptor.matches(context, postcard)) {
                interceptor.process(context, postcard);
                return true;
            }
        }
        return false;
    }
}
