// Stand-in for the EMM SDK's second protocol client: the server side is in memory, it keeps
// each (url, content) it gets and accepts it while ProtocolV1Client.online is true.
package com.nationsky.emmsdk.component.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ProtocolV2Client {
    public static final List<String> received = new ArrayList<>();

    public ProtocolV2Client(Context context) {
    }

    public boolean send(String url, String content) {
        if (!ProtocolV1Client.online) {
            return false;
        }
        synchronized (received) {
            received.add(url + ":" + content);
        }
        return true;
    }
}
