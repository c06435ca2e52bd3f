package unnamed;

/** The conversation and message a chat menu entry is asked about. */
public class MenuContext {
    public ConversationInfo conversation;
    public MessageInfo message;

    public MenuContext(ConversationInfo conversation, MessageInfo message) {
        this.conversation = conversation;
        this.message = message;
    }

    /** Type 1 single chat, 2 group chat. */
    public static class ConversationInfo {
        private final String id;
        private final int type;

        public ConversationInfo(String id, int type) {
            this.id = id;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }

    /** Type 1 text, 2 image, 3 video, 4 audio, 5 file; file content is a DentryContent. */
    public static class MessageInfo {
        private final String id;
        private final int type;
        private final Object content;

        public MessageInfo(String id, int type, Object content) {
            this.id = id;
            this.type = type;
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public Object getContent() {
            return content;
        }
    }
}
