/*
 * Singleton that returns the same constant message each time it is invoked.
 */
package com.obravex.meeting.impl.manager

internal object SkipMuteVideoLog : () -> String {
    override fun invoke(): String {
        return "skip muteVideo, not support video"
    }
}
