/*
 * Registers a plugin interface whose single slot returns menu item models for the conversation's
 * right-side menu.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;

import java.util.List;

@RegisterPlugin("im_conversationChatMenu_container")
public interface ConversationMenuSlot {

    /**
     * 会话详情右侧菜单项 slot。
     */
    @Slot("im_conversationChatRightMenu_slot")
    List<MenuItemModel> getRightMenuItems();
}
