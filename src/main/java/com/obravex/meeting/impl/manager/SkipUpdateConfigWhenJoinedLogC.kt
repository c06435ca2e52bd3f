/*
 * Produces the same text as variants A and B for the given key.
 */
package com.obravex.meeting.impl.manager

internal class SkipUpdateConfigWhenJoinedLogC(
    private val key: String
) : () -> String {
    override fun invoke(): String {
        return "skip updateConfigInternal $key, meeting joined"
    }
}
