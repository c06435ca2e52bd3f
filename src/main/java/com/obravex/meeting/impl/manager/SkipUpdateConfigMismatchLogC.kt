/*
 * Produces the same text as variants A and B. A null value makes the safe-call chain print "null".
 */
package com.obravex.meeting.impl.manager

internal class SkipUpdateConfigMismatchLogC(
    private val key: String,
    private val value: Any?
) : () -> String {
    override fun invoke(): String {
        return "skip updateConfigInternal $key, value is null or type mismatch, ${value?.javaClass?.simpleName}"
    }
}
