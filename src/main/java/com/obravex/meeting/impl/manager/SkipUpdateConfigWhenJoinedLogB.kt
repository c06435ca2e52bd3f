/*
 * Produces the same text as variant A: the given key, marked as skipped once joined.
 */
package com.obravex.meeting.impl.manager

internal class SkipUpdateConfigWhenJoinedLogB(
    private val key: String
) : () -> String {
    override fun invoke(): String {
        return "skip updateConfigInternal $key, meeting joined"
    }
}
