package com.alibaba.wukong.im.adapter.user

import com.alibaba.wukong.im.User

/** A user known only by id, as the engine's read status lists it. */
class UserImpl(private val uid: Long) : User {
    override fun openId(): Long = uid

    override fun nickname(): String = uid.toString()
}
