/*
 * Describes one shareable thing: its model, an optional sender, and whether it is supported or
 * exclusive, both false by default. It also supplies its preview view and the Message built from
 * it.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.alibaba.taurus.im.base.model.share.ShareModel
import com.alibaba.wukong.im.Message

interface ShareItem {
    /**
     * 分享内容
     */
    val shareModel: ShareModel?

    /**
     * 分享相关业务方，可选
     */
    val sender: ShareSender2?

    /**
     * 当前意图分享是否支持
     */
    val isSupported: Boolean
        get() = false

    fun isExclusive(): Boolean = false

    /**
     * 得到消息的预览view
     */
    fun createView(activity: Activity, parent: ViewGroup): View

    /**
     * 构建Message
     */
    fun buildMessage2(): Message?
}
