// Replacement for the IM engine (com.alibaba.android.ark, in memory): a trace point of a conversation operation.
package com.alibaba.android.ark;

public class AIMFullLinkPointConv {
    public AIMFullLinkPointBase basePoint = new AIMFullLinkPointBase();
    public String cid;
}
