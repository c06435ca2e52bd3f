/*
 * Shares a link. createView fills a preview card with a logo, a title and the source platform.
 * buildMessage2 asks MessageBuilder for a linked message carrying the URL, title, content, image
 * and a map of extra fields. No sender is supplied.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.im.base.model.share.LinkModel
import com.alibaba.taurus.im.base.model.share.ShareModel
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.taobao.uikit.extend.feature.view.TUrlImageView

internal class LinkShareItem(
    private val linkModel: LinkModel
) : ShareItem {

    override val shareModel: ShareModel?
        get() = linkModel

    override val sender: ShareSender2?
        get() = null

    override fun createView(
        activity: Activity,
        parent: ViewGroup
    ): View {
        val view = LayoutInflater.from(activity as Context).inflate(AppResources.Layout.view_stub_share_link, parent, true)
        val ivAppLogo: TUrlImageView = view.findViewById(AppResources.Id.iv_app_logo)
        val tvTitle = view.findViewById<TextView>(AppResources.Id.tv_title)
        val tvPlatform = view.findViewById<TextView>(AppResources.Id.tv_platform)
        // An empty image URL falls back to the bundled share-link icon.
        if (TextUtils.isEmpty(linkModel.image)) {
            ivAppLogo.setImageResource(AppResources.Drawable.icon_share_link)
        } else {
            ivAppLogo.setImageUrl(linkModel.image)
        }
        // The title falls back to content and then to the URL, each skipped when blank. For
        // example, title " " and content "" show the url.
        val title = if (linkModel.title.isNullOrBlank()) {
            val content2 = if (linkModel.content.isNullOrBlank()) linkModel.url else linkModel.content
            content2
        } else {
            linkModel.title
        }
        tvTitle.setText(title)

        // Without a source app name, the platform line is set to an empty string.
        var platform = ""
        if (!TextUtils.isEmpty(linkModel.sourceAppName)) {
            platform = String.format(activity.getResources().getString(AppResources.Str.from_platform), linkModel.sourceAppName)
        }
        tvPlatform.setText(platform)
        return view
    }

    override fun buildMessage2(): Message? {

        val builder = IMEngine.getIMService(MessageBuilder::class.java)
        val messageExtras = HashMap<String, String>(2)
        messageExtras.put("source_url", linkModel.url)
        messageExtras.put("source_from", "1")
        val msgExtension = linkModel.extension
        // Extension entries are added after the two source fields, so an extension key named
        // source_url or source_from replaces them.
        if (msgExtension != null && !msgExtension.isEmpty()) {
            messageExtras.putAll(msgExtension)
        }
        // This entry is written last, so it wins over any extension entry of the same name. It is
        // "true" only when title and content are both null or empty, so a whitespace-only title
        // gives "false".
        messageExtras.put("needParseUrl", (TextUtils.isEmpty(linkModel.title) && TextUtils.isEmpty(linkModel.content)).toString())
        return builder.buildLinkedMessage(linkModel.url, linkModel.title, linkModel.content, linkModel.image, messageExtras)
    }
}
