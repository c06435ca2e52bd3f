// Replacement for the IM client SDK's conversation service contract (com.alibaba.wukong.im), the
// members the app calls.
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;

public interface ConversationService {
    void getConversation(Callback<Conversation> callback, String conversationId, boolean fromServer);

    /** From the local store. */
    default void getConversation(Callback<Conversation> callback, String conversationId) {
        getConversation(callback, conversationId, false);
    }

    /** The conversation if it is already loaded, else null. */
    Conversation getConversationFromMemory(String conversationId);
}
