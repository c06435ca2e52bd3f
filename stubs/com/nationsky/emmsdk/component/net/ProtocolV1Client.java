// Stand-in for the EMM SDK's first protocol client: the server side is in memory, it keeps
// each (command, content) it gets and accepts it while `online` is true.
package com.nationsky.emmsdk.component.net;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ProtocolV1Client {
    public static final String URL = "https://emm.localhost/cgi-bin/dynamic_parser.cgi";
    public static volatile boolean online = true;
    public static final List<String> received = new ArrayList<>();

    public ProtocolV1Client(Context context) {
    }

    public boolean send(int command, String content) {
        if (!online) {
            return false;
        }
        synchronized (received) {
            received.add(command + ":" + content);
        }
        return true;
    }
}
