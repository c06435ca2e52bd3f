/*
 * Previews a shared link as its title plus a source-app line. It builds its IM message by passing
 * the LinkModel to a located ShareAdapter, giving null if none is registered.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.im.base.model.share.LinkModel
import com.alibaba.wukong.im.Message

/**
 * 系统分享链接时的消息内容
 */
class LinkShareContent(private val linkModel:LinkModel) : BaseShareContent(linkModel) {


    override fun createView(activity: Activity, parent: ViewGroup): View {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.external_share_link_content_layout, parent, true)
        val title = contentView.findViewById<View>(R.id.tv_title) as TextView
        val platform  = contentView.findViewById<View>(R.id.tv_platform) as TextView

        title.setText(linkModel.title)
        // With no source app name the platform line is blank. Otherwise the from_platform string
        // is used as a format, with the name as its argument.
        val fromPlatform = if ( TextUtils.isEmpty(linkModel.sourceAppName) ) {
            ""
        } else {

            val format = activity.resources.getString(R.string.from_platform)
            java.lang.String.format( format,linkModel.sourceAppName )
        }
        platform.setText(fromPlatform)
        return contentView
    }

    override fun buildMessage2(): Message? {
        val messageBuilder  = ServiceLocator.get(ShareAdapter::class.java)
        return    messageBuilder?.buildMessage(linkModel)
    }
}
