// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of a local history page.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMMsgListLocalMsgsListener {
    void OnSuccess(ArrayList<AIMMessage> messages, boolean hasMore);

    void OnFailure(AIMError error);
}
