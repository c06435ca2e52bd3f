/*
 * Reply handler for the master-set confirmation that ignores success and logs failures under
 * appointmentmastersetconfirm.
 */
package com.obravex.meeting.impl.host

import unnamed.SendCallback

internal class MasterSetCallback : SendCallback {
    override fun onSuccess(responseBody: String?) {
    }

    override fun onFailure(errCode: String, errMsg: String) {
        AMSDKHostManagerImpl.logHostApiError("appointmentmastersetconfirm", errCode, errMsg)
    }
}
