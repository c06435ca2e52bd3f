package unnamed;

import com.alibaba.wukong.im.Conversation;

/** Turns an IM SDK conversation into the result the open IM service hands out. */
public final class ConversationConverter {
    private ConversationConverter() {
    }

    public static ConversationResult convert(Conversation conversation) {
        ConversationResult result = new ConversationResult();
        result.conversationId = conversation.conversationId();
        result.type = conversation.type();
        return result;
    }
}
