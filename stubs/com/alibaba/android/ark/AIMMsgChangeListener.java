// Replacement for the IM engine (com.alibaba.android.ark, in memory): changes to stored messages.
package com.alibaba.android.ark;

import java.util.ArrayList;

public interface AIMMsgChangeListener {
    void OnMsgExtensionChanged(ArrayList<AIMMessage> list);

    void OnMsgUserExtensionChanged(ArrayList<AIMMessage> list);

    void OnMsgLocalExtensionChanged(ArrayList<AIMMessage> list);

    void OnMsgReadStatusChanged(ArrayList<AIMMessage> list);

    void OnMsgUnreadCountChanged(ArrayList<AIMMessage> list);

    void OnMsgStatusChanged(ArrayList<AIMMessage> list);

    void OnMsgRecalled(ArrayList<AIMMessage> list);

    void OnMsgSendMediaProgressChanged(AIMMsgSendMediaProgress progress);
}
