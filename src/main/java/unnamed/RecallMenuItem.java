/*
 * Decides whether a message gets the fixed RECALL item, and maps an item with id 8 to a new
 * RecallAction. The rule depends on the conversation. In tag 4, the message must be recallable,
 * still within time and have an unread count above zero. Tag 16 never shows the item. Combined
 * messages use their own recall test, and all others need a recallable message that is still
 * within time.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

@RegisterPlugin("im_chat_menu_recall")
public class RecallMenuItem extends ChatMenuItem {
    /**
     * 获取消息操作，如果id不是撤回，就会返回null
     *
     * @param item 底部菜单item
     * @return 消息操作回调接口
     */
    @Override
    public MenuAction getMenuAction(@NonNull MenuItem item) {
        if (item.id == 8) {
            return new RecallAction();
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
            boolean recall = message.canRecall();
            if (recall){
                boolean recallInTime = MessageUtils.isRecallInTime(message);
                if (recallInTime){
                    // With an unread count of 0, the item is hidden here even when the message is
                    // recallable and within time.
                    long count = message.unReadCount();
                    if (count > 0){
                        return ChatMenuDefaults.MenuConstants.RECALL;
                    }
                }
            }
        }else if(conversation.tag() == 16L){
            return null;
        }else if (CombinedMessageUtils.isCombinedMessage(message)) {
            if (MessageUtils.isCombinedRecallable(message)){
                return ChatMenuDefaults.MenuConstants.RECALL;
            }
        }else{
            if (message.canRecall() && MessageUtils.isRecallInTime(message)) {
                return ChatMenuDefaults.MenuConstants.RECALL;
            }
        }
        return null;
    }

}
