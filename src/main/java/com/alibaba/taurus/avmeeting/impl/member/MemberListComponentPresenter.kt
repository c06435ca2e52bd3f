package com.alibaba.taurus.avmeeting.impl.member

import com.alibaba.taurus.avmeeting.api.model.MemberListResp
import unnamed.Callback
import unnamed.CallbackError

/** Completes the meeting's member list for the member panels. */
object MemberListComponentPresenter {

    /**
     * Hands the list on with each member's organisation text set; a member the server sent
     * without one shows its accept status's row without organisation ("").
     */
    @JvmStatic
    fun getOrgInfoWithCondition(resp: MemberListResp, callback: Callback<MemberListResp, CallbackError>) {
        resp.members?.forEach { if (it.orgInfo == null) it.orgInfo = "" }
        callback.onSuccess(resp)
    }
}
