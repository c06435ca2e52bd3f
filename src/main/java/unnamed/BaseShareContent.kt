/*
 * Base for share items built on a ShareModel: it exposes that model, supplies no sender and keeps
 * the default exclusivity.
 */
package unnamed

import com.alibaba.taurus.im.base.model.share.ShareModel

/**
 * 带分享数据的 Item
 */
abstract class BaseShareContent(shareModel: ShareModel) : ExtendedShareItem {

    override fun isExclusive(): Boolean {
        return super.isExclusive()
    }

    override val sender: ShareSender2?
        get() = null

    override val shareModel: ShareModel? = shareModel
}
