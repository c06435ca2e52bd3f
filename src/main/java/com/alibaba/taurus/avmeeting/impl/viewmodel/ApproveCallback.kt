/*
 * Shows a toast when a live-join approval request finishes, with one string from R2 on success and
 * another on any error; the error itself is neither shown nor logged.
 */
package com.alibaba.taurus.avmeeting.impl.viewmodel

import com.alibaba.dinggov.util.ToastUtil

import unnamed.AppContextHolder
import unnamed.CallbackError
import unnamed.NetworkCallback
import unnamed.R2

class ApproveCallback internal constructor() : NetworkCallback<String?>() {
    override fun onSuccess(result: String?) {
        ToastUtil.show(AppContextHolder.getContext(), AppContextHolder.getContext().getString(R2.string.avmeeting_live_approve_agree))
    }

    override fun onError(error: CallbackError) {
        ToastUtil.show(AppContextHolder.getContext(), AppContextHolder.getContext().getString(R2.string.avmeeting_live_approve_reject))
    }
}
