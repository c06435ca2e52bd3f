/*
 * Serves messages of content type 6001 with one fixed summary resource and the same list-item and
 * view-holder pattern as the other processors. Its menu builder lets the base class fill the menus
 * first and then keeps only an allow-listed subset.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message

@RegisterPlugin("chat_message_group_announcement_msg_processor")
class GroupAnnouncementMessageProcessor : BaseMessageProcessor()
{
    override fun getProcessorName(): String
    {
        return "GroupAnnouncementMessageProcessorPlugin"
    }

    override fun matches(message: Message): Boolean
    {
        return message.messageContent().type() == 6001
    }

    override fun getSummary(message: Message): String
    {
        return AppContextHolder.getApplication().getString(AppResources.Str.taurus_im_group_announcement_summary)
    }

    override fun toListItem(message: Message): ChatListItem
    {
        val item = ChatListItem()
        item.summary = getSummary(message)
        item.canReply = canReply(message)
        return item
    }

    override fun createViewHolder(msgDisplayType: MsgDisplayType): ItemView
    {
        return if (msgDisplayType.isTo)
        {
            ToAnnouncementViewHolder()
        }
        else
        {
            FromAnnouncementViewHolder()
        }
    }

    override fun buildMenus(message: Message, menus: MutableList<MenuItem>): MutableList<MenuItem>
    {
        super.buildMenus(message, menus)
        // A fresh list is returned, so menus itself still holds everything super left in it;
        // callers must use the return value.
        val newMenus = mutableListOf<MenuItem>()
        // Filtering keeps input order and duplicates. An item passes if it equals one of the two
        // retained menus, has the name DEBUG_MENU_NAME, or shares an id with either ById menu, so
        // an item that differs in other fields still passes on id alone.
        for (menu in menus)
        {
            // Announcements only offer this fixed set of menus
            if (menu == MenuConstants.retainedMenu || menu == MenuConstants.retainedExtraMenu || menu.name == "DEBUG_MENU_NAME" || menu.id == MenuConstants.retainedMenuById.id || menu.id == MenuConstants.retainedExtraMenuById.id)
            {
                newMenus.add(menu)
            }
        }
        return newMenus
    }
}
