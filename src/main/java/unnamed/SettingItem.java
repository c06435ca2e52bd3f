/*
 * Builds the conversation-settings menu entry. Unlike the other item actions shown, its action
 * keeps the MenuConfig so it can pass the configured title on to ConversationSettingRouter.a.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.wukong.im.Conversation;

public class SettingItem extends BaseMenuItem {
    private static final Title TITLE = new SettingTitle();

    public SettingItem(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
        super(activity, conversation, config);
    }

    @Override
    public Title getTitle() {
        return TITLE;
    }

    @Override
    public Action getAction() {
        return new SettingAction(getActivity(), getConversation(), getConfig());
    }

    static class SettingAction extends BaseAction {
        public SettingAction(@NonNull Activity activity, @NonNull Conversation conversation, @NonNull MenuConfig config) {
            super(activity, conversation, config);
        }

        @Override
        public void onExecute(@NonNull Activity activity, @NonNull Conversation conversation, MenuConfig config) {
            // The item passes getConfig(), which BaseMenuItem does not require to be non-null, so
            // a missing config makes this action do nothing.
            if (config == null) {
                return;
            }
            Bundle param = new Bundle();
            // config.title may be null and is stored under conversation_title as is.
            param.putString("conversation_title", config.title);
            ConversationSettingRouter.a(getActivity(), ConversationHelper.ab(conversation), conversation, param);
        }
    }

    static class SettingTitle extends BaseTitle {
        @Override
        public CharSequence getText() {
            return AppContextProvider.a(R.string.conversation_setting);
        }
    }
}
