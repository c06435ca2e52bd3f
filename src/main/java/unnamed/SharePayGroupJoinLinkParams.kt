/*
 * Holds the request for sharing a pay group's join link and copies it field by field into the
 * request model sent to the remote service; toModel returns null for null params.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.paygroup.idl.models.SharePayGroupJoinLinkReqModel

/**
 * 分享付费群请求结构
 */
class SharePayGroupJoinLinkParams {

    var cid: String? = null

    /**
     * 分享到会话ID
     */
    var shareConversationIds: List<String>? = null

    /**
     * @ 的uid
     */
    var invitees: List<Long>? = null

    /**
     * Passed through unchanged; nothing here generates it.
     */
    var rpcUuid: String? = null

    companion object {

        fun toModel(params: SharePayGroupJoinLinkParams?): SharePayGroupJoinLinkReqModel? {
            if (params != null) {
                val model = SharePayGroupJoinLinkReqModel()
                model.cid = params.cid
                model.shareConversationIds = params.shareConversationIds
                model.invitees = params.invitees
                model.rpcUuid = params.rpcUuid
                return model
            }
            return null
        }
    }
}
