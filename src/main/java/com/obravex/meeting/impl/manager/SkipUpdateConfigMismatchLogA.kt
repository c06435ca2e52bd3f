/*
 * Formats a skip message with the key and the value's simple class name. A null value prints
 * "null".
 */
package com.obravex.meeting.impl.manager

internal class SkipUpdateConfigMismatchLogA(
    private val key: String,
    private val value: Any?
) : () -> String {
    override fun invoke(): String {
        return "skip updateConfigInternal $key, value is null or type mismatch, ${value?.javaClass?.simpleName}"
    }
}
