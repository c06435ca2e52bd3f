// Replacement for the IM engine (com.alibaba.android.ark, in memory): upload progress of a message's media.
package com.alibaba.android.ark;

public class AIMMsgSendMediaProgress {
    public String cid;
    public String localid;
    public double progress;
}
