package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

/**
 * Loaders deliver results through the callback rather than as a return value.
 */
public interface ConversationLoader {

    /**
     * Load the conversation by the given type.
     */
    void loadConversationsByType(int type, Callback<List<Conversation>> callback);

    /**
     * Load the conversation by the given tag.
     */
    void loadConversationsByTag(long tag, Callback<List<Conversation>> callback);
}
