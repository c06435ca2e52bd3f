// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of a group nick change.
package com.alibaba.android.ark;

public interface AIMGroupMemberNickUpdateListener {
    void OnSuccess(AIMGroupMember member);

    void OnFailure(AIMError error);
}
