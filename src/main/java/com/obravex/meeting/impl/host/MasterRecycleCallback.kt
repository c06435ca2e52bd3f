/*
 * Reply handler for the master-recycle confirmation; it does nothing on success and logs failures
 * under appointmentmasterrecycleconfirm.
 */
package com.obravex.meeting.impl.host

import unnamed.SendCallback

internal class MasterRecycleCallback : SendCallback {
    override fun onSuccess(responseBody: String?) {
    }

    override fun onFailure(errCode: String, errMsg: String) {
        AMSDKHostManagerImpl.logHostApiError("appointmentmasterrecycleconfirm", errCode, errMsg)
    }
}
