/*
 * Handles messages of content type 2 with a fixed picture tip as summary. Besides the shared
 * list-item and view-holder methods, it answers forwarding, reply and layout questions; the layout
 * is chosen by MessageUtils.isOutgoing while the holder is chosen by msgDisplayType.isTo, two
 * separate sources of direction.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message

@RegisterPlugin("chat_message_image_msg_processor")
class ImageMessageProcessor : BaseMessageProcessor()
{
  override fun getProcessorName(): String
  {
    return "ImageMessageProcessorPlugin"
  }

  override fun matches(message: Message): Boolean
  {
    return message.messageContent() != null && message.messageContent().type() == 2
  }

  override fun getSummary(message: Message): String
  {
    return AppContextHolder.getApplication().getString(AppResources.Str.lst_msg_tip_pic)
  }

  override fun buildMenus(message: Message, menus: MutableList<MenuItem>): MutableList<MenuItem>
  {
    // Pass-through: super's return value is dropped and menus is returned as super left it.
    super.buildMenus(message, menus)
    return menus
  }

  /**
   * Returns true for every message, including null.
   */
  override fun canForward(message: Message?): Boolean
  {
    return true
  }

  override fun getLayoutResId(message: Message?): Int
  {
    return if (MessageUtils.isOutgoing(message))
    {
      AppResources.Layout.chatting_item_to_picture
    }
    else
    {
      AppResources.Layout.chatting_item_from_picture
    }
  }

  override fun isReplyEnabled(message: Message?): Boolean
  {
    // Depends only on the enable_msg_reply config value, read with true as the second argument,
    // and never on the message.
    return ConfigReader.getBoolean(AppResources.Str.enable_msg_reply, true)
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
      ToImageViewHolder()
    }
    else
    {
      FromImageViewHolder()
    }
  }
}
