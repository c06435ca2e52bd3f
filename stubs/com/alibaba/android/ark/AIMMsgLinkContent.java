// Replacement for the IM engine (com.alibaba.android.ark, in memory): link content.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMMsgLinkContent {
    public String url;
    public String title;
    public String desc;
    public String picMediaId;
    public HashMap<String, String> extension;

    public AIMMsgLinkContent() {
    }
}
