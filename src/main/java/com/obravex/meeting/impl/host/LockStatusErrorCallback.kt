/*
 * Adapts a two-string error callback onto ResultCallback.onFailure, passing the code and message
 * through unchanged.
 */
package com.obravex.meeting.impl.host

import unnamed.ResultCallback

internal class LockStatusErrorCallback(private val delegate: ResultCallback) : (String, String) -> Unit {
    override fun invoke(errCode: String, errMsg: String) {
        delegate.onFailure(errCode, errMsg)
    }
}
