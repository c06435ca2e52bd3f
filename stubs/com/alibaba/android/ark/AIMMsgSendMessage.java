// Replacement for the IM engine (com.alibaba.android.ark, in memory): a send request.
package com.alibaba.android.ark;

import java.util.ArrayList;
import java.util.HashMap;

public class AIMMsgSendMessage {
    public String cid;
    public AIMMsgContent content;
    public ArrayList<AIMUserId> receivers;
    public HashMap<String, String> extension;
    public HashMap<String, String> localExtension;
    public HashMap<String, String> callbackCtx;
    public AIMMsgXpnPush pushInfo;
    public boolean needReceipt;

    public AIMMsgSendMessage(String cid, AIMMsgContent content, ArrayList<AIMUserId> receivers,
                             HashMap<String, String> extension, HashMap<String, String> localExtension,
                             HashMap<String, String> callbackCtx, AIMMsgXpnPush pushInfo, boolean needReceipt) {
        this.cid = cid;
        this.content = content;
        this.receivers = receivers;
        this.extension = extension;
        this.localExtension = localExtension;
        this.callbackCtx = callbackCtx;
        this.pushInfo = pushInfo;
        this.needReceipt = needReceipt;
    }
}
