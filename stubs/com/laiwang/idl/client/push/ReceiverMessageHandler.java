// Replacement for the laiwang IDL push receiver: a handler of one push topic and the reply to the pusher.
package com.laiwang.idl.client.push;

public abstract class ReceiverMessageHandler {
    /** The answer to the server for one push. */
    public interface Callback {
        void onSuccess();

        void onFailure(String status, String message);
    }

    /** The reply channel of a received push. */
    public interface ReplyContext extends Callback {
    }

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
}
