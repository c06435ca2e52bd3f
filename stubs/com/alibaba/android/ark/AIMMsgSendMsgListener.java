// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of a send.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMMsgSendMsgListener {
    void OnProgress(double progress);

    void OnSuccess(AIMMessage message);

    void OnFailure(AIMError error);
}
