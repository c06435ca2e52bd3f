/*
 * Decides whether a message gets the fixed DELETE item, and maps an item with id 2 to a new
 * DeleteAction. Conversations with tag 4 are handled apart from the rest: there the item appears
 * only for messages whose status type value equals SENT's. For every other conversation, a list of
 * conversation tag, message type, support, temporary, locked and switch checks runs, and the item
 * appears only when none of them matches.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

@RegisterPlugin("im_chat_menu_delete")
public class DeleteMenuItem extends ChatMenuItem {
    /**
     * 获取消息操作，如果id不是删除，就会返回null
     *
     * @param item 底部菜单item
     * @return 消息操作回调接口
     */
    @Override
    public MenuAction getMenuAction(@NonNull MenuItem item) {
        if (item.id == 2) {
            return new DeleteAction();
        }
        return null;
    }

    /**
     * 根据条件看是否要创建菜单
     *
     * @param message      消息
     * @param conversation 会话
     * @return 菜单
     */
    @Override
    public MenuItem createMenuItem(@NonNull Activity activity, @NonNull Conversation conversation, @NonNull Message message) {
        if (conversation.tag() == 4L){
            boolean sent = false;
            // For tag 4, the sent status alone decides; none of the checks in the following branch
            // apply.
            if (message.status().typeValue() == Message.MessageStatus.SENT.typeValue()){
                sent = true;
            }
            if (sent){
                return ChatMenuDefaults.MenuConstants.DELETE;
            }
            return null;
        }else if(conversation.tag() == 16L
                || ConversationHelper.isSpecialConversation(conversation)
                || conversation.tag() == 7L
                || message.messageContent().type() == 201
                || message.messageContent().type() == 101
                || !isSupported(conversation, message)
                || MessageUtils.isTemporaryMessage(message)
                || MessageUtils.isLockedMessage(message)
                || isDeleteDisabled(conversation)){
            // Any one of these conditions hides DELETE. Reaching the end shows it.
            return null;
        }

        return ChatMenuDefaults.MenuConstants.DELETE;
    }

    /**
     * True only when all three hold: the delete switch is on, the conversation type is supported,
     * and the conversation is allowed. When true, createMenuItem hides DELETE.
     */
    private boolean isDeleteDisabled(@NonNull Conversation conversation) {
        return ChatSwitches.isDeleteSwitchOn() && ConversationTypeUtils.isSupportedType(conversation) && ConversationHelper.isAllowedConversation(conversation);
    }

}
