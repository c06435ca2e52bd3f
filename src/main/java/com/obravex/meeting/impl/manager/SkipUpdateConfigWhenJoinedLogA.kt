/*
 * Formats a message that the update of the given key was skipped because the meeting was joined.
 */
package com.obravex.meeting.impl.manager

internal class SkipUpdateConfigWhenJoinedLogA(
    private val key: String
) : () -> String {
    override fun invoke(): String {
        return "skip updateConfigInternal $key, meeting joined"
    }
}
