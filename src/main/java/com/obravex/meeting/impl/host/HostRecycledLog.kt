/*
 * Builds the host-recycled log text from the message body each time it is invoked.
 */
package com.obravex.meeting.impl.host

internal class HostRecycledLog(private val messageBody: String) : () -> String {
    override fun invoke(): String = "notifyHostRecycled $messageBody"
}
