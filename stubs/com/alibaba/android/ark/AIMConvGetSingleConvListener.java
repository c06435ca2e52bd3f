// Replacement for the IM engine (com.alibaba.android.ark, in memory): the answer to one conversation lookup.
package com.alibaba.android.ark;

public interface AIMConvGetSingleConvListener {
    void OnSuccess(AIMConversation conversation);

    void OnFailure(AIMError error);
}
