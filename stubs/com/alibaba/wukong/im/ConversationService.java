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

    /** The list's conversations, at most [count] (0: all), only of [types] when any are given. */
    default void listConversations(Callback<java.util.List<Conversation>> callback, int count, int... types) {
        callback.onSuccess(new java.util.ArrayList<>());
    }

    /** The first [count] conversations kept on this device. */
    default void getLocalConversations(int count, Callback<java.util.List<Conversation>> callback) {
        listConversations(callback, count);
    }

    default void addConversationListener(ConversationListener listener) {
    }
}
