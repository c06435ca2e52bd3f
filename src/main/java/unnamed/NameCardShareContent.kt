/*
 * Wraps a name card model as a shareable item. The model itself is the share model, no sender is
 * supplied, and exclusivity is the inherited default. buildMessage2 packs the card's avatar media
 * id, uid, name and type into a custom IM message, while createView shows a summary line naming
 * the card's owner.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.im.base.model.share.ShareModel
import com.alibaba.taurus.user.kit.model.NameCardModel
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import java.util.HashMap

class NameCardShareContent(nameCardModel: NameCardModel) : ShareItem {
    private val nameCardModel = nameCardModel
    override val shareModel: ShareModel?
        get() = nameCardModel
    override val sender: ShareSender2?
        get() = null

    override fun isExclusive(): Boolean {
        return super.isExclusive()
    }

    override fun buildMessage2(): Message? {
        val map = HashMap<String, String>()
        map["avatarMediaId"] = nameCardModel.avatarMediaId
        map["uid"] = nameCardModel.uid
        map["name"] = nameCardModel.name
        map["type"] = nameCardModel.type
        // Both calls use the same MessageBuilder service: first the custom content from the map,
        // then a message around it.
        val imageMessageContent: MessageContent =
            IMEngine.getIMService(MessageBuilder::class.java).buildCustomMessageContent(
                600,
                600,
                "url",
                0,
                map
            )
        return IMEngine.getIMService(MessageBuilder::class.java).buildMessage(imageMessageContent)
    }

    override fun createView(activity: Activity, parent: ViewGroup): View {
        // With attachToRoot true, inflate returns parent itself, so the lookup below searches the
        // whole parent, and parent is what this method returns.
        val view = LayoutInflater.from(activity).inflate(
            R.layout.name_card_share_content_layout,
            parent,
            true
        )
        val contentTv = view.findViewById<TextView>(R.id.tv_content)
        contentTv.text =
            activity.getString(R.string.user_name_card_share_summary, nameCardModel.name)
        return view
    }
}
