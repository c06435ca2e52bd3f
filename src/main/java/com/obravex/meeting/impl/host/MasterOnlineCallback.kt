/*
 * Reply handler for the master-online notification: success is ignored, and failure is only logged
 * under masteronlinenotify.
 */
package com.obravex.meeting.impl.host

import unnamed.SendCallback

internal class MasterOnlineCallback : SendCallback {
    override fun onSuccess(responseBody: String?) {
    }

    override fun onFailure(errCode: String, errMsg: String) {
        AMSDKHostManagerImpl.logHostApiError("masteronlinenotify", errCode, errMsg)
    }
}
