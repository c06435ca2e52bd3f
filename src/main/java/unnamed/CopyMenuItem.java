/*
 * Decides whether a message gets the fixed COPY item, and maps an item with id 1 to a new
 * CopyAction. createMenuItem first runs a group of type and message tests, then checks a cached
 * markdown text, then a copyability test that may use extra data from the hosting chat activity.
 * The first of these that passes returns COPY; if none passes, the result is null.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

@RegisterPlugin("im_chat_menu_copy")
public class CopyMenuItem extends ChatMenuItem {
    /**
     * 获取消息操作，如果id不是复制，就会返回null
     *
     * @param item 底部菜单item
     * @return 消息操作回调接口
     */
    @Override
    public MenuAction getMenuAction(@NonNull MenuItem item) {
        if (item.id == 1) {
            return new CopyAction();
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
        // Without content there is no type to read, so no copy item is offered.
        if (message.messageContent() == null){
            return null;
        }

        int pv = message.messageContent().type();

        // Any one of these is enough: a special type, type 3100, non-empty copy text from
        // ReplyChecker, a secret message from someone else while the forward switch is on, or a
        // special message.
        if (MessageUtils.isSpecialType(pv)
                || 3100 == pv
                || !TextUtils.isEmpty(ReplyChecker.getCopyText(message))
                || (ChatSwitches.isForwardSwitchOn() && MessageUtils.isSecretMessage(message) && !MessageUtils.isSelfMessage(message))
                || MessageUtils.isSpecialMessage(message)) {
            return ChatMenuDefaults.MenuConstants.COPY;
        } else if (!TextUtils.isEmpty((String) message.getMemoryCache("NormalMarkdownText"))) {
            return ChatMenuDefaults.MenuConstants.COPY;
        } else {
            // The extra data comes from the activity's message extra provider only when the
            // activity is a ChatMsgBaseActivity; otherwise null is passed.
            if (MessageUtils.isCopyable(message, activity instanceof ChatMsgBaseActivity
                    ? ((ChatMsgBaseActivity) activity).getMessageExtraProvider().getExtra(message) : null)) {
                return ChatMenuDefaults.MenuConstants.COPY;
            }
        }
        return null;
    }

}
