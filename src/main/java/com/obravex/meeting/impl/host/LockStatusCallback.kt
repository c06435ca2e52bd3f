/*
 * Handles the server reply to a lock-status change request: success is logged and applied locally,
 * and failure is logged under the appointmentlockupdate name and passed on unchanged.
 */
package com.obravex.meeting.impl.host

import unnamed.MeetingLogger2
import unnamed.ResultCallback
import unnamed.SendCallback

internal class LockStatusCallback(
    private val manager: AMSDKHostManagerImpl,
    private val lock: Boolean,
    private val callback: ResultCallback
) : SendCallback {
    override fun onSuccess(responseBody: String?) {
        MeetingLogger2.debug("AMSDKHostManager", ChangeLockStatusSuccessLog(responseBody))
        // The local lock state changes only after the server confirms, and before the caller hears
        // of success.
        manager.meetingManager.innerStatus.setLocked(lock)
        callback.onSuccess()
    }

    override fun onFailure(errCode: String, errMsg: String) {
        AMSDKHostManagerImpl.logHostApiError("appointmentlockupdate", errCode, errMsg)
        callback.onFailure(errCode, errMsg)
    }
}
