/*
 * Defers a call that tells the listener host enabling changed, passing the stored lockStatus flag
 * unchanged.
 */
package com.obravex.meeting.impl.host

import unnamed.HostPermissionListener

internal class HostEnabledChangedAction(private val delegateCall: HostPermissionListener, private val lockStatus: Boolean): () -> Unit {
    override fun invoke() {
        delegateCall.onHostEnabledChanged(lockStatus)
    }

}
