// Replacement for the laiwang IDL push receiver: a handler of one push topic and the reply to the pusher,
// and the topic registry that hands a push (JSON payload) to its topic's handler.
package com.laiwang.idl.client.push;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ReceiverMessageHandler {
    /** The answer to the server for one push. */
    public interface Callback {
        void onSuccess();

        void onFailure(String status, String message);
    }

    /** The reply channel of a received push. */
    public interface ReplyContext extends Callback {
    }

    private static final Map<String, ReceiverMessageHandler> HANDLERS = new ConcurrentHashMap<>();

    private final String topic;
    private final Class<?> modelClass;

    public ReceiverMessageHandler(String topic, Class<?> modelClass) {
        this.topic = topic;
        this.modelClass = modelClass;
    }

    public String getTopic() {
        return topic;
    }

    public Class<?> getModelClass() {
        return modelClass;
    }

    public abstract void onReceived(Object message, ReplyContext replyContext);

    /** Pushes of the handler's topic go to it from now on. */
    public static void register(ReceiverMessageHandler handler) {
        HANDLERS.put(handler.topic, handler);
    }

    /** A push of the topic: its payload read as the handler's model; false when no handler takes the topic. */
    public static boolean deliver(String topic, String payload, ReplyContext replyContext) {
        ReceiverMessageHandler handler = HANDLERS.get(topic);
        if (handler == null) {
            return false;
        }
        handler.onReceived(JSON.parseObject(payload, handler.modelClass), replyContext);
        return true;
    }
}
