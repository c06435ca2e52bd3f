// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of pinning a conversation.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMConvSetTopListener {
    void OnSuccess(long topRank);

    void OnFailure(AIMError error);
}
