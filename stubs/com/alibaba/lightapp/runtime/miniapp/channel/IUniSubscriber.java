// Replacement for the light-app runtime's channel subscriber: gets each event published under a type it subscribed to.
package com.alibaba.lightapp.runtime.miniapp.channel;

import com.alibaba.fastjson.JSONObject;

public interface IUniSubscriber {
    void handleEvent(String topic, String action, boolean sticky, String eventTimestamp, JSONObject data);
}
