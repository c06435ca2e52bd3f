/*
 * Turns the IDL send-as-user answer into a Kotlin object; a null send status or message id becomes
 * 0.
 */
package com.alibaba.android.dingtalkim.base.model

class GroupAppSendMsgAsUserResponseObject(val sendStatus: Int, val messageId: Long) {
    companion object {
        @JvmStatic
        fun fromIdl(model: GroupAppUserSendMessageResponseModel?): GroupAppSendMsgAsUserResponseObject? =
            model?.let { GroupAppSendMsgAsUserResponseObject(it.sendStatus ?: 0, it.messageId ?: 0L) }
    }
}
