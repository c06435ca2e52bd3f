// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of a recall.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMMsgRecallMsgListener {
    void OnSuccess();

    void OnFailure(AIMError error);
}
