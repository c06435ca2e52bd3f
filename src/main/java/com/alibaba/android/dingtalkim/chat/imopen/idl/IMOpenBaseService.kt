package com.alibaba.android.dingtalkim.chat.imopen.idl

import unnamed.IdlCallback

/** IDL service of the open IM API: resolves an open conversation id to the conversation id. */
interface IMOpenBaseService {
    fun getCidByOpenConversationId(openConversationId: String?, callback: IdlCallback<String>?)
}
