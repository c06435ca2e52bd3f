// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of a local message delete.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMMsgDeleteLocalMsgListener {
    void OnSuccess();

    void OnFailure(AIMError error);
}
