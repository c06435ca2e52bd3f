// Replacement for the light-app runtime's mini-app channel (com.alibaba.lightapp): a subscriber to one message type.
package com.alibaba.lightapp.runtime.miniapp.channel;

import com.alibaba.fastjson.JSONObject;

public interface IUniSubscriber {
    void handleEvent(String topic, String action, boolean sticky, String eventTimestamp, JSONObject data);
}
