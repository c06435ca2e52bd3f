// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of a member lookup (local copy, then refreshed).
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMGroupGetMembersListener {
    void OnLocal(ArrayList<AIMGroupMember> members);

    void OnRefresh(ArrayList<AIMGroupMember> members);

    void OnFailure(AIMError error);
}
