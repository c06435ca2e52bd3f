// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of a resend.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMMsgReSendMsgListener {
    void OnProgress(double progress);

    void OnSuccess(AIMMessage message);

    void OnFailure(AIMError error);
}
