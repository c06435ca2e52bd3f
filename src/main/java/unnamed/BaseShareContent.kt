package unnamed

import com.alibaba.taurus.im.base.model.share.ShareModel

/**
 * 带分享数据的 Item
 */
abstract class BaseShareContent(private val shareModel: ShareModel) : ExtendedShareItem {

    override fun isExclusive(): Boolean {
        return super.isExclusive()
    }

    /**
     * No custom sender by default; subclasses that need one, such as video, override this.
     */
    override fun getSender(): ShareSender2? {
        return null
    }

    override fun getShareModel(): ShareModel? {
        return shareModel
    }
}
