package com.alibaba.android.dingtalkim.base.model

/** A group app sends a message as the user: the group, the preview the user confirms and the text the user adds. */
class GroupAppSendMsgAsUserRequestObject {
    var appId: String? = null
    var openConversationId: String? = null
    var previewText: String? = null
    var leaveMessage: String? = null

    /** The IDL request. */
    class Idl(val appId: String?, val openConversationId: String?, val previewText: String?, val leaveMessage: String?)

    companion object {
        @JvmStatic
        fun toIdl(request: GroupAppSendMsgAsUserRequestObject): Idl =
            Idl(request.appId, request.openConversationId, request.previewText, request.leaveMessage)
    }
}
