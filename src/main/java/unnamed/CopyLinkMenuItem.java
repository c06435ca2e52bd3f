/*
 * Offers the fixed COPY_LINK item only for messages whose content type is 102, and returns a new
 * CopyLinkAction for an item with id 22; the base class counter and delegate play no part here.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

@RegisterPlugin("im_chat_menu_copy_link")
public class CopyLinkMenuItem extends ChatMenuItem {

    @Override
    public MenuItem createMenuItem(@NonNull Activity activity, @NonNull Conversation conversation, @NonNull Message message) {
        if (102 == message.messageContent().type()){
            return ChatMenuDefaults.MenuConstants.COPY_LINK;
        }
        return null;
    }

    @Override
    public MenuAction getMenuAction(@NonNull MenuItem item) {
        // Matching is by id alone, so any item with id 22 gets the action, whatever created it.
        if(item.id == 22){
            return new CopyLinkAction();
        }
        return null;
    }
}
