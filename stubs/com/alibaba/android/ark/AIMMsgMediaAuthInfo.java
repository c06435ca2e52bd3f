// Replacement for the IM engine (com.alibaba.android.ark, in memory): message media authorisation.
package com.alibaba.android.ark;

public class AIMMsgMediaAuthInfo {
    public String cid;
    public String mid;

    public AIMMsgMediaAuthInfo(String cid, String mid) {
        this.cid = cid;
        this.mid = mid;
    }

    public AIMMsgMediaAuthInfo(String cid, long mid) {
        this(cid, String.valueOf(mid));
    }
}
