// Replacement for the IM engine (com.alibaba.android.ark, in memory): a message's business tag and text.
package com.alibaba.android.ark;

public class AIMMsgBizInfo {
    public String bizTag;
    public String bizText;
}
