// Replacement for the IM engine (com.alibaba.android.ark, in memory): the context a media URL is authorised for.
package com.alibaba.android.ark;

public class AIMMediaAuthInfo {
    public AIMMediaAuthScene scene;
    public Object bizInfo;
    public AIMGroupAvatorMediaAuthInfo groupAvatorAuthInfo;
    public AIMMsgMediaAuthInfo msgAuthInfo;

    public AIMMediaAuthInfo(AIMMediaAuthScene scene, Object bizInfo, AIMGroupAvatorMediaAuthInfo groupAvatorAuthInfo,
                            AIMMsgMediaAuthInfo msgAuthInfo) {
        this.scene = scene;
        this.bizInfo = bizInfo;
        this.groupAvatorAuthInfo = groupAvatorAuthInfo;
        this.msgAuthInfo = msgAuthInfo;
    }
}
