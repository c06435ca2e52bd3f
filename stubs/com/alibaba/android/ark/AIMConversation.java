// Replacement for the IM engine (com.alibaba.android.ark, in memory): a conversation record.
package com.alibaba.android.ark;

import java.util.HashMap;

public class AIMConversation {
    public String cid;
    public int type;
    public long tag;
    public long topRank;
    public boolean muteNotification;
    public long categoryId;
    public int memberCount;
    public int memberLimit;
    public int redPoint;
    public boolean hidden;
    public String title;
    public String icon;
    public AIMConvStatus status = AIMConvStatus.CONV_STATUS_NORMAL;
    public HashMap<String, String> extension = new HashMap<>();
    public HashMap<String, String> localExtension = new HashMap<>();

    public AIMConversation() {
    }

    public AIMConversation(String cid, int type, int memberCount) {
        this.cid = cid;
        this.type = type;
        this.memberCount = memberCount;
    }
}
