package com.alibaba.android.dingtalkim.base.model

/** A group app asks to be authorised in a group (open conversation id) for some scopes. */
class GroupAppAuthRequestObject {
    var appId: String? = null
    var openConversationId: String? = null
    var scopes: List<String>? = null

    /** The IDL request. */
    class Idl(val appId: String?, val openConversationId: String?, val scopes: List<String>?)

    companion object {
        @JvmStatic
        fun toIdl(request: GroupAppAuthRequestObject): Idl = Idl(request.appId, request.openConversationId, request.scopes)
    }
}
