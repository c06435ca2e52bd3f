/*
 * Writes the stored lock value into a JSON builder under the appointmentLockFlag key.
 */
package com.obravex.meeting.impl.host

import unnamed.JsonBuilder

internal class LockFlagAction(private val lock: Boolean) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.put("appointmentLockFlag", lock)
    }
}
