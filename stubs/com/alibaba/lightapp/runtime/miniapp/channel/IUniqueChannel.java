// Replacement for the light-app runtime's named event channel between native code and mini apps: in memory, one per namespace.
package com.alibaba.lightapp.runtime.miniapp.channel;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IUniqueChannel {
    void subscribe(String type, boolean sticky, IUniSubscriber subscriber);

    void unsubscribe(String type, IUniSubscriber subscriber);

    /** Hands the event to the type's subscribers now; a sticky event also goes to later subscribers. */
    void publish(String type, boolean sticky, JSONObject data);

    /** The in-memory channels by namespace. */
    final class Memory implements IUniqueChannel {
        private static final Map<String, Memory> CHANNELS = new HashMap<>();

        private final String namespace;
        private final Map<String, List<IUniSubscriber>> subscribers = new HashMap<>();
        private final Map<String, JSONObject> stickyEvents = new HashMap<>();

        private Memory(String namespace) {
            this.namespace = namespace;
        }

        public static synchronized Memory of(String namespace) {
            Memory channel = CHANNELS.get(namespace);
            if (channel == null) {
                channel = new Memory(namespace);
                CHANNELS.put(namespace, channel);
            }
            return channel;
        }

        @Override
        public synchronized void subscribe(String type, boolean sticky, IUniSubscriber subscriber) {
            List<IUniSubscriber> list = subscribers.get(type);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                subscribers.put(type, list);
            }
            list.add(subscriber);
            JSONObject last = stickyEvents.get(type);
            if (sticky && last != null) {
                subscriber.handleEvent(namespace, type, true, String.valueOf(System.currentTimeMillis()), last);
            }
        }

        @Override
        public synchronized void unsubscribe(String type, IUniSubscriber subscriber) {
            List<IUniSubscriber> list = subscribers.get(type);
            if (list != null) {
                list.remove(subscriber);
            }
        }

        @Override
        public void publish(String type, boolean sticky, JSONObject data) {
            publish(type, sticky, String.valueOf(System.currentTimeMillis()), data);
        }

        /** Publishes with the event's own timestamp (milliseconds, as text). */
        public void publish(String type, boolean sticky, String eventTimestamp, JSONObject data) {
            List<IUniSubscriber> list;
            synchronized (this) {
                if (sticky) {
                    stickyEvents.put(type, data);
                }
                list = subscribers.containsKey(type) ? new ArrayList<>(subscribers.get(type)) : new ArrayList<IUniSubscriber>();
            }
            for (IUniSubscriber subscriber : list) {
                subscriber.handleEvent(namespace, type, sticky, eventTimestamp, data);
            }
        }
    }
}
