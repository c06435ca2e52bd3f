/*
 * Signals a share response: fromModel returns a field-less result for any non-null model and null
 * otherwise.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.SharePayGroupJoinLinkRspModel

/**
 * 分享付费群响应数据结构
 */
class SharePayGroupJoinLinkResult {

    companion object {

        fun fromModel(model: SharePayGroupJoinLinkRspModel?): SharePayGroupJoinLinkResult? {
            if (model != null) {
                val result = SharePayGroupJoinLinkResult()
                return result
            }
            return null
        }
    }
}
