package com.alibaba.android.dingtalkim.base.model

/** A conversation a message goes to, as the forward dialog lists it: its cid and title. */
class MessageRecipientDataObject(val cid: String?, val title: String?) {
    companion object {
        @JvmStatic
        fun fromConversation(conversation: DingtalkConversation?): MessageRecipientDataObject {
            val conv = conversation?.mConversation
            return MessageRecipientDataObject(conv?.conversationId(), conv?.title())
        }
    }
}
