/*
 * Singleton supplier of the fixed log text for an empty local permission detail.
 */
package com.obravex.meeting.impl.host

internal object LocalPermissionEmptyLog : () -> String {
    override fun invoke(): String = "local permission detail is empty"
}
