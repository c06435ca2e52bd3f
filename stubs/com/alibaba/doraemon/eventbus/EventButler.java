// Replacement for Doraemon's EventButler: binds a callback to an activity, dropping answers that come after it died.
package com.alibaba.doraemon.eventbus;

import android.app.Activity;

import java.lang.reflect.Proxy;

public class EventButler {
    @SuppressWarnings("unchecked")
    public <T> T newCallback(final T callback, Class<?> type, final Activity activity) {
        if (callback == null || type == null || !type.isInterface()) {
            return callback;
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(callback, args);
            }
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return null;
            }
            return method.invoke(callback, args);
        });
    }
}
