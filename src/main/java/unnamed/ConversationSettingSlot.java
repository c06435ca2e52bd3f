/*
 * Registers a plugin interface for the conversation settings page with four slots. Two supply
 * FuncItemModel lists, and two supply ChatMenuItemModel lists split into single-chat and
 * group-chat menus. Each slot key is fixed by its annotation string.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;

import java.util.List;

@RegisterPlugin("im_conversationSetting_container")
public interface ConversationSettingSlot {

    /**
     * 会话设置页面“会话功能”区域的功能项 slot。
     */
    @Slot("im_conversationSettingFunc_slot")
    List<FuncItemModel> getSettingFuncs();

    /**
     * 会话设置页面“会话设置”区域单聊会话特有功能项 slot。
     */
    @Slot("im_conversationSettingSingleFunc_slot")
    List<FuncItemModel> getSingleFuncs();

    /**
     * 会话设置页面“会话设置”区域单聊聊天菜单插槽。
     */
    @Slot("im_conversationSettingSingleChatMenu_slot")
    List<ChatMenuItemModel> getSingleChatMenus();

    /**
     * 会话设置页面“会话设置”区域群聊聊天菜单插槽。
     */
    @Slot("im_conversationSettingGroupChatMenu_slot")
    List<ChatMenuItemModel> getGroupChatMenus();
}
