/*
 * Holds what the member and @ pickers share: the conversation's identity, fixed at construction,
 * and lists that callers fill and read in place through the getters, which return the held lists
 * themselves.
 */
package unnamed;

import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * What the member and @ pickers work on: the conversation, the page identify, the members, the
 * @ mention items (roles) and the list's header and member rows.
 */
public class GroupAtArgs {
    /**
     * Taken from the conversation at construction; stays null when the conversation is null.
     */
    private final String cid;
    private final Conversation conversation;
    private final String activityIdentify;
    private final List<ConversationInfo> members = new ArrayList<>();
    private final List<Object> mentionItems = new ArrayList<>();
    private final List<AddMemberDialogParams> headerItems = new ArrayList<>();
    private final List<ConversationInfo> memberItems = new ArrayList<>();
    /**
     * A single flag for the whole set of arguments, false until setChecked is called.
     */
    private boolean checked;

    public GroupAtArgs(Conversation conversation, String activityIdentify) {
        this.conversation = conversation;
        this.cid = conversation == null ? null : conversation.conversationId();
        this.activityIdentify = activityIdentify;
    }

    public String getCid() {
        return cid;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getActivityIdentify() {
        return activityIdentify;
    }

    /**
     * There are no setters for the lists, so callers change their contents in place rather than
     * replacing them.
     */
    public List<ConversationInfo> getMembers() {
        return members;
    }

    public List<Object> getMentionItems() {
        return mentionItems;
    }

    public List<AddMemberDialogParams> getHeaderItems() {
        return headerItems;
    }

    public List<ConversationInfo> getMemberItems() {
        return memberItems;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
