// Replacement for the IM engine (com.alibaba.android.ark, in memory): a request to change a member's group nick.
package com.alibaba.android.ark;

public class AIMGroupMemberUpdateNick {
    public String cid;
    public AIMUserId uid;
    public String nick;
    public String operatorNick;
}
