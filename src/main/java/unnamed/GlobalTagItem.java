/*
 * Builds the global-tag menu entry. Its action calls GlobalTagHelper.a either with a user id or
 * with the conversation id and source IM_CHAT_LIST, then logs a click event keyed the same way.
 * The title is a shared static instance with fixed text.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.dingtalk.globaltag.base.model.GlobalTagSourceEnum;
import com.alibaba.wukong.im.Conversation;

import java.util.HashMap;
import java.util.Map;

public class GlobalTagItem extends BaseMenuItem {
    private static final Title TITLE = new GlobalTagTitle();

    public GlobalTagItem(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
        super(activity, conversation, config);
    }

    @Override
    public Title getTitle() {
        return TITLE;
    }

    @Override
    public Action getAction() {
        return new GlobalTagAction(getActivity(), getConversation());
    }

    static class GlobalTagAction extends BaseAction {
        public GlobalTagAction(@NonNull Activity activity, @NonNull Conversation conversation) {
            super(activity, conversation, null);
        }

        @Override
        public void onExecute(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
            // ConversationHelper.a yields a long from the conversation id. A positive value
            // selects the uid path, while zero or a negative value falls back to the conversation
            // id.
            long uid = ConversationHelper.a(conversation.conversationId());
            if (uid > 0) {
                GlobalTagHelper.a(getActivity(), uid);
                Map<String, String> param = new HashMap<String, String>();
                param.put("uid", String.valueOf(uid));
                // Both branches log chat_session_global_tag_click, with key uid here and cid
                // below, so the key shows which path ran.
                TrackerUtils.b().ctrlClicked("SessionFragment", "chat_session_global_tag_click", param);
            } else {
                GlobalTagHelper.a(getActivity(), conversation.conversationId(), GlobalTagSourceEnum.IM_CHAT_LIST);
                Map<String, String> param = new HashMap<String, String>();
                param.put("cid", conversation.conversationId());
                TrackerUtils.b().ctrlClicked("SessionFragment", "chat_session_global_tag_click", param);
            }
        }
    }

    static class GlobalTagTitle extends BaseTitle {
        @Override
        public CharSequence getText() {
            return AppContextProvider.a(R.string.dt_global_tag_title);
        }
    }
}
