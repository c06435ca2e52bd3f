/*
 * Produces the same text as variant A: the key, then the value's simple class name, or "null".
 */
package com.obravex.meeting.impl.manager

internal class SkipUpdateConfigMismatchLogB(
    private val key: String,
    private val value: Any?
) : () -> String {
    override fun invoke(): String {
        return "skip updateConfigInternal $key, value is null or type mismatch, ${value?.javaClass?.simpleName}"
    }
}
