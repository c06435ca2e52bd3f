// Replacement for the RPC client's service factory (com.laiwang.idl.client): get(IService) answers the server
// replacement registered for that IDL interface (an in-memory server on this machine); none: an IllegalStateException.
package com.laiwang.idl.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceFactory {
    private static final Map<Class<?>, Object> SERVERS = new ConcurrentHashMap<>();

    private ServiceFactory() {
    }

    public static <T> void register(Class<T> service, T server) {
        SERVERS.put(service, server);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> service) {
        Object server = SERVERS.get(service);
        if (server == null) {
            throw new IllegalStateException("no server for " + service.getName());
        }
        return (T) server;
    }
}
