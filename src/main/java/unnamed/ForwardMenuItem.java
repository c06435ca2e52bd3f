/*
 * Shows the fixed FORWARD item whenever MessageUtils reports the message as forwardable, without
 * consulting the activity or the conversation. It returns a new ForwardAction for any item whose
 * id is 3, whatever created that item.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

@RegisterPlugin("im_chat_menu_forward")
public class ForwardMenuItem extends ChatMenuItem {
    @Override
    public MenuItem createMenuItem(@NonNull Activity activity, @NonNull Conversation conversation, @NonNull Message message) {
        if (MessageUtils.isForwardable(message)) {
            return ChatMenuDefaults.MenuConstants.FORWARD;
        }
        return null;
    }

    /**
     * 获取消息操作，如果id不是转发，就会返回null
     *
     * @param item 底部菜单item
     * @return 消息操作回调接口
     */
    @Override
    public MenuAction getMenuAction(@NonNull MenuItem item) {
        if (item.id == 3) {
            return new ForwardAction();
        }
        return null;
    }
}
