// Replacement for the IM engine (com.alibaba.android.ark, in memory): the conversations of one user.
package com.alibaba.android.ark;

import java.util.Map;

public class AIMConvService {
    private final Map<String, AIMConversation> conversations = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());

    /** Adds (or replaces) a conversation, as a sync from the server would. */
    public AIMConversation PutConversation(AIMConversation conversation) {
        conversations.put(conversation.cid, conversation);
        return conversation;
    }

    public AIMConversation GetConversation(String cid) {
        return cid == null ? null : conversations.get(cid);
    }

    /** Answers the conversation to the listener; an unknown cid fails. */
    public void GetConversation(String cid, AIMConvGetSingleConvListener listener) {
        AIMConversation conversation = GetConversation(cid);
        if (conversation != null) {
            listener.OnSuccess(conversation);
        } else {
            listener.OnFailure(new AIMError(404, "no such conversation: " + cid));
        }
    }

    /** Pins (top) or unpins the conversation; an unknown id fails. */
    public void SetTop(String cid, boolean top, AIMConvSetTopListener listener) {
        AIMConversation conversation = conversations.get(cid);
        if (conversation == null) {
            listener.OnFailure(new AIMError(404, "conversation not found"));
            return;
        }
        conversation.topRank = top ? System.currentTimeMillis() : 0L;
        listener.OnSuccess(conversation.topRank);
    }

    public void ClearRedPoint(String cid) {
        AIMConversation conversation = GetConversation(cid);
        if (conversation != null) {
            conversation.redPoint = 0;
        }
    }

    public void HideConversation(String cid) {
        AIMConversation conversation = GetConversation(cid);
        if (conversation != null) {
            conversation.hidden = true;
        }
    }

    /** The conversations not hidden, in the order they came. */
    public java.util.List<AIMConversation> ListConversations() {
        java.util.List<AIMConversation> list = new java.util.ArrayList<>();
        for (AIMConversation conversation : conversations.values()) {
            if (!conversation.hidden) {
                list.add(conversation);
            }
        }
        return list;
    }
}
