package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

/**
 * Loads a conversation list page by page. hasMore and isLoading report paging state;
 * compareConversations takes the sort type as its first argument.
 */
public interface ConversationListController {

    /**
     * There is something need to load.
     */
    boolean hasMore();

    /**
     * Whether conversations are being loaded.
     */
    boolean isLoading();

    /**
     * Load conversations.
     */
    void loadConversations(Callback<List<Conversation>> callback);

    /**
     * Compare the conversations by the given sort type.
     */
    boolean compareConversations(int sortType, Conversation c1 , Conversation c2);

}
