package unnamed;

/** What to open in the conversation page: the conversation and optional text to pre-fill. */
public class ConversationNavParam {
    public String conversationId;
    public String preText;
}
