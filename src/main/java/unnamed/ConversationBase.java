package unnamed;

/** A conversation as the open IM service hands it out: its id and type. */
public class ConversationBase {
    public String conversationId;
    public int type;
}
