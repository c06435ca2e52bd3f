/*
 * Builds the delete-session menu entry. Its action cancels the notification, resets unread, calls
 * hide() and records a tracking event. The title is one shared static instance with fixed text.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.wukong.im.Conversation;

import java.util.HashMap;
import java.util.Map;

public class DeleteSessionItem extends BaseMenuItem {
    private static final Title TITLE = new DeleteSessionTitle();

    public DeleteSessionItem(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
        super(activity, conversation, config);
    }

    @Override
    public Title getTitle() {
        return TITLE;
    }

    @Override
    public Action getAction() {
        // Built with a null config because onExecute never reads it.
        return new DeleteSessionAction(getActivity(), getConversation());
    }

    static class DeleteSessionAction extends BaseAction {
        public DeleteSessionAction(@NonNull Activity activity, @NonNull Conversation conversation) {
            super(activity, conversation, null);
        }

        @Override
        public void onExecute(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
            // Delete session
            MainModuleInterface.getInterfaceImpl().cancelConversationNotification(conversation.conversationId());

            // The reset runs only for a positive unread count; zero skips it.
            if (conversation.unreadMessageCount() > 0) {
                conversation.resetUnreadCount();
            }
            // set conversation hidden
            conversation.hide();

            // track arg
            Map<String, String> args = new HashMap<String, String>();
            // Tag 16 adds isretail=true. Any other tag sends an empty map, not null.
            if (conversation.tag() == 16L) {
                args.put("isretail", String.valueOf(true));
            }

            // Tracker
            TrackerUtils.b().ctrlClicked("SessionFragment", "chatlist_delete_one_session", args);

        }
    }

    static class DeleteSessionTitle extends BaseTitle {
        @Override
        public CharSequence getText() {
            return AppContextProvider.a(R.string.dt_conversation_list_cell_clear);
        }
    }
}
