/*
 * Shows the fixed REPLY item when ReplyChecker allows a reply to the message, the conversation tag
 * is not 16, and the hosting activity has replies enabled. An activity that is not a
 * ChatMsgBaseActivity counts as enabled. An item with id 17 maps to a new ReplyAction.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

@RegisterPlugin("im_chat_menu_reply")
public class ReplyMenuItem extends ChatMenuItem {
    /**
     * 获取消息操作，如果id不是回复，就会返回null
     *
     * @param item 底部菜单item
     * @return 消息操作回调接口
     */
    @Override
    public MenuAction getMenuAction(@NonNull MenuItem item) {
        if (item.id == 17) {
            return new ReplyAction();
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
        // ReplyChecker gets null as its second argument, and the tag and activity checks run only
        // after it passes.
        if (ReplyChecker.canReply(message, null)
                && conversation.tag() != 16L
                && (activity instanceof ChatMsgBaseActivity ? ((ChatMsgBaseActivity) activity).isReplyEnabled() : true)
                ) {
            return ChatMenuDefaults.MenuConstants.REPLY;
        }
        return null;
    }

}
