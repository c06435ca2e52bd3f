/*
 * Handles messages of content type 104: the list preview comes from a location name kept in the
 * message's local extras, toListItem stores it with the reply flag, and createViewHolder chooses
 * the to or from holder by msgDisplayType.isTo.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Message

@RegisterPlugin("chat_message_geo_msg_processor")
class GeoMessageProcessor : BaseMessageProcessor()
{
    override fun getProcessorName(): String
    {
        return "GeoMessageProcessorPlugin"
    }

    override fun matches(message: Message): Boolean
    {
        return message.messageContent() != null && message.messageContent().type() == 104
    }

    override fun getSummary(message: Message): String
    {
        // Reads the local extras, not the message content; a value that is not a String throws
        // ClassCastException.
        val locationName = message.localExtras()["locationName"] as String?
        val summary = if (locationName == null || locationName.isEmpty()) {
            AppContextHolder.getApplication().getString(AppResources.Str.lst_msg_tip_gis)
        } else {
            AppContextHolder.getApplication().resources.getString(AppResources.Str.geo_message_summary, locationName)
        }
        return summary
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
            ToGeoViewHolder()
        }
        else
        {
            FromGeoViewHolder()
        }
    }
}
