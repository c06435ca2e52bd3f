/*
 * Contract for starting a share of an item with a result callback, and for turning a share model
 * into an IM Message.
 */
package unnamed

import com.alibaba.taurus.im.base.model.share.ShareModel
import com.alibaba.wukong.im.Message

interface ShareAdapter {
    fun share(shareHandler: ShareItem, shareCallback: ShareCallback)

    fun buildMessage(shareModel: ShareModel): Message
}
