// Replacement for the IM engine (com.alibaba.android.ark, in memory): one member of a group conversation and its group nick.
package com.alibaba.android.ark;

public class AIMGroupMember {
    public String cid;
    public AIMUserId uid;
    public String groupNick;

    public AIMGroupMember() {
    }

    public AIMGroupMember(String cid, AIMUserId uid, String groupNick) {
        this.cid = cid;
        this.uid = uid;
        this.groupNick = groupNick;
    }

    public String getGroupNick() {
        return groupNick;
    }

    @Override
    public String toString() {
        return "AIMGroupMember[cid=" + cid + ", uid=" + uid + ", groupNick=" + groupNick + "]";
    }
}
