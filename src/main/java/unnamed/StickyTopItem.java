/*
 * Builds a pin-to-top toggle. The action flips the conversation's top state and logs a click
 * event, and the title reads the same state to pick sticky or cancel_sticky text. Unlike the other
 * items, a new title is created on each getTitle call because its text depends on the
 * conversation.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.wukong.im.Conversation;

import java.util.HashMap;
import java.util.Map;

public class StickyTopItem extends BaseMenuItem {

    public StickyTopItem(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
        super(activity, conversation, config);
    }

    @Override
    public Title getTitle() {
        return new StickyTopTitle(getConversation());
    }

    @Override
    public Action getAction() {
        return new StickyTopAction(getActivity(), getConversation());
    }

    static class StickyTopAction extends BaseAction {

        public StickyTopAction(@NonNull Activity activity, @NonNull Conversation conversation) {
            super(activity, conversation, null);
        }

        @Override
        public void onExecute(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
            // Any positive getTop() counts as pinned. stayOnTop requests the opposite state with a
            // null callback, so its result is not observed here.
            boolean topped = conversation.getTop() > 0;
            String detail = topped ? ",status=off" : ",status=on";
            conversation.stayOnTop(!topped, null);
            long uid = ConversationHelper.a(conversation.conversationId());
            if (uid > 0) {
                Map<String, String> param1 = new HashMap<String, String>();
                // The status suffix is appended to the id value. For example, uid 123 while pinned
                // gives uid "123,status=off". Tag 16 adds isretail=true only in this uid branch.
                param1.put("uid", uid + detail);
                if (conversation.tag() == 16L) {
                    param1.put("isretail", String.valueOf(true));
                }
                TrackerUtils.b().ctrlClicked("SessionFragment", "chat_session_top_click", param1);
            } else {
                Map<String, String> param = new HashMap<String, String>();
                param.put("cid", conversation.conversationId() + detail);
                TrackerUtils.b().ctrlClicked("SessionFragment", "chat_session_top_click", param);
            }
        }
    }

    static class StickyTopTitle extends BaseTitle {
        public StickyTopTitle(@NonNull Conversation conversation) {
            super(conversation);
        }

        @Override
        public CharSequence getText() {
            if (getConversation().getTop() > 0) {
                return AppContextProvider.a(R.string.cancel_sticky);
            } else {
                return AppContextProvider.a(R.string.sticky);
            }
        }
    }
}
