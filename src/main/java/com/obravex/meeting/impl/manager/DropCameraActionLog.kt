/*
 * Supplies a fixed camera-permission message as a () -> String, built only on invoke.
 */
package com.obravex.meeting.impl.manager

internal object DropCameraActionLog : () -> String {
    override fun invoke(): String {
        return "drop camera action, as no camera permission"
    }
}
