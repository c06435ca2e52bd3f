// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of a read-status query.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMMsgListMsgsReadStatus {
    void OnSuccess(AIMMsgReadStatus status);

    void OnFailure(AIMError error);
}
