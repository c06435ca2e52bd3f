// Replacement for the IM engine (com.alibaba.android.ark, in memory): who read a message and who did not.
package com.alibaba.android.ark;

import java.util.ArrayList;

public class AIMMsgReadStatus {
    public String cid;
    public String mid;
    public ArrayList<AIMUserId> readUids = new ArrayList<>();
    public ArrayList<AIMUserId> unreadUids = new ArrayList<>();

    public AIMMsgReadStatus() {
    }
}
