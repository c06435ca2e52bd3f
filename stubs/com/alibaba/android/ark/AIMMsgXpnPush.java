// Replacement for the IM engine (com.alibaba.android.ark, in memory): offline push info of a message.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMMsgXpnPush {
    public String templateId;
    public HashMap<String, String> extra;

    public AIMMsgXpnPush(String templateId, HashMap<String, String> extra) {
        this.templateId = templateId;
        this.extra = extra;
    }
}
