// Replacement for the IM engine (com.alibaba.android.ark, in memory): a message named by a trace point.
package com.alibaba.android.ark;

public class AIMTraceMsgInfo {
    public String cid;
    public String msgId;
    public String msgType;
    public String sender;

    public AIMTraceMsgInfo() {
    }

    public AIMTraceMsgInfo(String cid, String msgId, String msgType, String sender) {
        this.cid = cid;
        this.msgId = msgId;
        this.msgType = msgType;
        this.sender = sender;
    }
}
