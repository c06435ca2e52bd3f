/*
 * Formats key and value with string templates, so a null value prints as "null".
 */
package com.obravex.meeting.impl.manager

internal class UpdateConfigInternalLog(
    private val key: String,
    private val value: Any?
) : () -> String {
    override fun invoke(): String {
        return "updateConfigInternal $key == $value"
    }
}
