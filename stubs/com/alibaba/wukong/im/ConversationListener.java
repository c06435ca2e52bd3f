// Replacement for the IM client SDK's conversation change listener (com.alibaba.wukong.im).
package com.alibaba.wukong.im;

import java.util.List;

public interface ConversationListener {
    void onAdded(List<Conversation> conversations);

    void onRefreshed(List<Conversation> conversations);

    void onRemoved(List<Conversation> conversations);
}
