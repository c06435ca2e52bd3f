// Replacement for the IM client SDK's service registry (com.alibaba.wukong.im.IMEngine): the app registers its IM services, callers look them up.
package com.alibaba.wukong.im;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMEngine {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private IMEngine() {
    }

    public static <T> void registerService(Class<T> clazz, T service) {
        SERVICES.put(clazz, service);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getIMService(Class<T> clazz) {
        return (T) SERVICES.get(clazz);
    }
}
