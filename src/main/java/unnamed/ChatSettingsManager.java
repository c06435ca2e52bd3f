package unnamed;

import com.alibaba.wukong.im.Conversation;

/** The chat settings kept in a conversation's extensions. */
public class ChatSettingsManager {
    private static final ChatSettingsManager INSTANCE = new ChatSettingsManager();

    public static ChatSettingsManager a() {
        return INSTANCE;
    }

    /** An employee (HR) conversation: extension "employee_conv" = "1". */
    public boolean c(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("employee_conv"));
    }

    /** A conversation fixed on top by its settings: extension "fixed_top" = "1". */
    public boolean d(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("fixed_top"));
    }
}
