// Replacement for the light-app runtime's mini-app channel (com.alibaba.lightapp): one namespace's channel in memory;
// a published message goes to the subscribers of its type (a sticky one also to later subscribers).
package com.alibaba.lightapp.runtime.miniapp.channel;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalUniqueChannel implements IUniqueChannel {
    private static final Map<String, LocalUniqueChannel> CHANNELS = new ConcurrentHashMap<>();

    private final String namespace;
    private final Map<String, List<IUniSubscriber>> subscribers = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> sticky = new ConcurrentHashMap<>();

    private LocalUniqueChannel(String namespace) {
        this.namespace = namespace;
    }

    public static LocalUniqueChannel of(String namespace) {
        return CHANNELS.computeIfAbsent(String.valueOf(namespace), LocalUniqueChannel::new);
    }

    @Override
    public void subscribe(String type, boolean stickyWanted, IUniSubscriber subscriber) {
        subscribers.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(subscriber);
        JSONObject last = sticky.get(type);
        if (stickyWanted && last != null) {
            subscriber.handleEvent(namespace, type, true, String.valueOf(System.currentTimeMillis()), last);
        }
    }

    @Override
    public void unsubscribe(String type, IUniSubscriber subscriber) {
        List<IUniSubscriber> list = subscribers.get(type);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    @Override
    public void publish(String type, boolean isSticky, JSONObject data) {
        if (isSticky && data != null) {
            sticky.put(type, data);
        }
        List<IUniSubscriber> list = subscribers.get(type);
        for (IUniSubscriber subscriber : list == null ? new ArrayList<IUniSubscriber>() : list) {
            subscriber.handleEvent(namespace, type, isSticky, String.valueOf(System.currentTimeMillis()), data);
        }
    }

    /** The last sticky message of a type, or null. */
    public JSONObject lastMessage(String type) {
        return sticky.get(type);
    }
}
