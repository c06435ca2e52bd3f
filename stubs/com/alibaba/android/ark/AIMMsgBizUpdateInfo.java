// Replacement for the IM engine (com.alibaba.android.ark, in memory): a business-info update of one local message.
package com.alibaba.android.ark;

public class AIMMsgBizUpdateInfo {
    public String cid;
    public String localid;
    public AIMMsgUpdateMode updateMode;
    public AIMMsgBizInfo bizInfo;
}
