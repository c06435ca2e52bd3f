// Replacement for the IM engine (com.alibaba.android.ark, in memory): a newly added message and where it came from.
package com.alibaba.android.ark;

public class AIMNewMessage {
    public AIMMessage msg;
    public AIMMsgSourceType type;

    public AIMNewMessage() {
    }

    public AIMNewMessage(AIMMessage msg, AIMMsgSourceType type) {
        this.msg = msg;
        this.type = type;
    }
}
