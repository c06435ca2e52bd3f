/*
 * Describes one message receiver, built from an AIM user id and a read flag that are both fixed at
 * construction.
 */
package com.alibaba.wukong.im.adapter.message.`object`

import com.alibaba.android.ark.AIMUserId
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageReceiver
import com.alibaba.wukong.im.User
import com.alibaba.wukong.im.adapter.user.UserImpl

class MessageReceiverImpl(aimUserId: AIMUserId, isRead: Boolean) : MessageReceiver {
    private val mUser: UserImpl
    private val mReadStatus: Message.ReadStatus
    override fun readStatus(): Message.ReadStatus {
        return mReadStatus
    }

    override fun clickStatus(): Message.ClickStatus {
        // Click status is always UNDELIVERED, whatever the input.
        return Message.ClickStatus.UNDELIVERED
    }

    override fun user(): User {
        return mUser
    }

    init {
        // The uid is converted to Long for UserImpl.
        mUser = UserImpl(aimUserId.uid.toLong())
        mReadStatus = if (isRead) Message.ReadStatus.READ else Message.ReadStatus.UNREAD
    }
}
