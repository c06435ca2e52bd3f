// Replacement for the IM engine (com.alibaba.android.ark, in memory): group avatar media authorisation.
package com.alibaba.android.ark;

public class AIMGroupAvatorMediaAuthInfo {
    public String cid;

    public AIMGroupAvatorMediaAuthInfo(String cid) {
        this.cid = cid;
    }
}
