package com.obravex.meeting.impl.manager

/**
 * Singleton that returns the same constant failure message on every invoke.
 */
internal object UpdateConfigFailedLog : () -> String {
    override fun invoke(): String {
        return "update config failed"
    }
}
