// Replacement for the app server's message bus (server side, in memory): records each call and answers with the handler set for its path (a CallError is its failure), else "{}".
package com.alibaba.laiwang.messagebus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class MessageBusServer {
    private static final MessageBusServer INSTANCE = new MessageBusServer();
    private final Map<String, Function<byte[], byte[]>> handlers = new ConcurrentHashMap<>();
    private final List<String> calls = new ArrayList<>();

    /** A failed call as the server answers it: its error code and reason. */
    public static class CallError extends RuntimeException {
        public final String code;

        public CallError(String code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    public static MessageBusServer getInstance() {
        return INSTANCE;
    }

    public void setHandler(String uri, Function<byte[], byte[]> handler) {
        handlers.put(uri, handler);
    }

    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    public byte[] call(String uri, byte[] body, Map<String, String> headers) {
        synchronized (this) {
            calls.add(uri);
        }
        Function<byte[], byte[]> handler = handlers.get(uri);
        return handler != null ? handler.apply(body) : "{}".getBytes(StandardCharsets.UTF_8);
    }
}
