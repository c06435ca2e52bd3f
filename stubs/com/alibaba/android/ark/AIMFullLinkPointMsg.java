// Replacement for the IM engine (com.alibaba.android.ark, in memory): a trace point of message sending, with the messages it covers.
package com.alibaba.android.ark;

import java.util.ArrayList;

public class AIMFullLinkPointMsg {
    public AIMFullLinkPointBase basePoint = new AIMFullLinkPointBase();
    public ArrayList<AIMTraceMsgInfo> msgInfos = new ArrayList<>();
}
