package com.alibaba.alimeeting.uisdk.model

/** Members waiting for approval to join a live meeting. */
class ApprovalDataInfo {
    var approvalList: List<ApprovalMemberInfo>? = null

    class ApprovalMemberInfo {
        var userId: String? = null
        var userName: String? = null
        var avatar: String? = null
        var applyTime: Long = 0
    }
}
