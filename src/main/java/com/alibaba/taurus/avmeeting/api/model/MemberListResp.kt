package com.alibaba.taurus.avmeeting.api.model

/** A page of a meeting's invited members. */
class MemberListResp {
    var members: MutableList<Member>? = null
    /** The server's clock when it answered (callExpireTime is on it). */
    var serverTime: Long = 0

    class Member {
        var userId: String? = null
        var userName: String? = null
        var avatar: String? = null
        var orgInfo: String? = null
        var acceptStatus: String? = null
        var lockStatus: String? = null
        var callExpireTime: Long = 0
    }
}
