/*
 * Forwards an error code and message to the wrapped ResultCallback's onFailure without changing
 * them.
 */
package com.obravex.meeting.impl.host

import unnamed.ResultCallback

internal class MasterMemberErrorCallback(private val delegate: ResultCallback) : (String, String) -> Unit {
    override fun invoke(errCode: String, errMsg: String) {
        delegate.onFailure(errCode, errMsg)
    }
}
