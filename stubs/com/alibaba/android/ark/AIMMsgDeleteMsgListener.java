// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of a message delete.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMMsgDeleteMsgListener {
    void OnSuccess();

    void OnFailure(AIMError error);
}
