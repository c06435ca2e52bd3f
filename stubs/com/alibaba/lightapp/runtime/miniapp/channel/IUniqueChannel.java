// Replacement for the light-app runtime's mini-app channel (com.alibaba.lightapp): typed messages between the app and a mini app.
package com.alibaba.lightapp.runtime.miniapp.channel;

import com.alibaba.fastjson.JSONObject;

public interface IUniqueChannel {
    void subscribe(String type, boolean sticky, IUniSubscriber subscriber);

    void unsubscribe(String type, IUniSubscriber subscriber);

    void publish(String type, boolean sticky, JSONObject data);
}
