/*
 * Singleton supplier of the fixed log text for a failed host-info parse.
 */
package com.obravex.meeting.impl.host

internal object ParseHostInfoFailedLog : () -> String {
    override fun invoke(): String = "parse host info failed"
}
