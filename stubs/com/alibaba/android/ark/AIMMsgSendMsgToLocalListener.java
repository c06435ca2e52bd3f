// Replacement for the IM engine (com.alibaba.android.ark, in memory): answer of a local save.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMMsgSendMsgToLocalListener {
    void OnSuccess(AIMMessage message);

    void OnFailure(AIMError error);
}
