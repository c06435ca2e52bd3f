package unnamed;

/** The conversation an open IM service call answers with. */
public class ConversationResult extends ConversationBase {
}
