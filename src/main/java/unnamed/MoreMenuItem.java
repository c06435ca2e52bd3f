/*
 * Decides whether a message gets the fixed MORE item, and maps an item with id 6 to a new
 * MultiSelectAction. createMenuItem goes through three ordered branches. Messages MessageUtils
 * allows always get it. In tag 7 conversations, types 300 and 301 get it. Otherwise a list of
 * conversation tag, message type and message checks can hide it, and a message that passes all of
 * them gets it.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

@RegisterPlugin("im_chat_menu_more")
public class MoreMenuItem extends ChatMenuItem {
    @Override
    public MenuItem createMenuItem(@NonNull Activity activity, @NonNull Conversation conversation, @NonNull Message message) {
        if (MessageUtils.isMoreAllowed(message)) {
            return ChatMenuDefaults.MenuConstants.MORE;
        }
        else if (conversation.tag() == 7L
                && (message.messageContent().type() == 301
                || message.messageContent().type() == 300)){
            return ChatMenuDefaults.MenuConstants.MORE;
        }else if(conversation.tag() == 4L
                || conversation.tag() == 7L
                || conversation.tag() == 10L
                || message.messageContent().type() == 201
                || message.messageContent().type() == 101
                || message.messageContent().type() == 2700
                || message.messageContent().type() == 2702
                || MessageUtils.isExcluded(message)
                || !(isSupported(conversation, message) || ConversationHelper.isManagedConversation(conversation))
                || CombinedMessageUtils.isCombinedMessage(message)
                || MessageUtils.isTemporaryMessage(message)){
            return null;
        }

        return ChatMenuDefaults.MenuConstants.MORE;
    }

    /**
     * 获取消息操作，如果id不是更多，就会返回null
     *
     * @param item 底部菜单item
     * @return 消息操作回调接口
     */
    @Override
    public MenuAction getMenuAction(@NonNull MenuItem item) {
        if (item.id == 6) {
            return new MultiSelectAction();
        }
        return null;
    }
}
