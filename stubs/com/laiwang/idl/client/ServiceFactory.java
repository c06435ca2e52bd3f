// Replacement for the IDL client's service factory: a service interface is answered by the in-memory server
// registered for it; a service with no server answers every call's callback with "404".
package com.laiwang.idl.client;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceFactory {
    private static final Map<Class<?>, Object> SERVERS = new ConcurrentHashMap<>();

    static {
        unnamed.OralEvaluationServer.install();
        unnamed.SpeechTranslateServer.install();
    }

    private ServiceFactory() {
    }

    public static <T> void register(Class<T> service, T server) {
        SERVERS.put(service, server);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> service) {
        Object server = SERVERS.get(service);
        if (server != null) {
            return (T) server;
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(SERVERS, args);
            }
            Object last = args == null || args.length == 0 ? null : args[args.length - 1];
            if (last != null) {
                for (Method m : last.getClass().getMethods()) {
                    if (m.getName().equals("onException") && m.getParameterCount() == 2) {
                        m.invoke(last, "404", "no server for " + service.getName());
                        break;
                    }
                }
            }
            return null;
        });
    }
}
