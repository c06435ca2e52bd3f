package com.alibaba.android.dingtalkim.chat.account.idl;

import com.alibaba.android.dingtalkim.chat.account.idl.model.CrowdSubscribeStatus;
import com.laiwang.idl.client.ResponseCallback;

import java.util.List;
import java.util.Map;

/** IDL of the official-account (crowd) server: push subscription by account uid. */
public interface CrowdIService {
    void subscribe(String uid, ResponseCallback<Object> callback);

    void unsubscribe(String uid, ResponseCallback<Object> callback);

    void subscribeStatus(List<String> uids, ResponseCallback<Map<String, CrowdSubscribeStatus>> callback);
}
