// Replacement for the IM client SDK's module context (com.alibaba.wukong.im.context.IMModule): services the app hands to the SDK.
package com.alibaba.wukong.im.context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMModule {
    private static final IMModule INSTANCE = new IMModule();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static IMModule getInstance() {
        return INSTANCE;
    }

    public <T> void registerService(Class<T> clazz, T service) {
        services.put(clazz, service);
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> clazz) {
        return (T) services.get(clazz);
    }
}
