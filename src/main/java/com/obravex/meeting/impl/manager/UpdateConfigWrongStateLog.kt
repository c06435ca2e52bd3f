package com.obravex.meeting.impl.manager

/**
 * Singleton that returns a constant wrong-state failure message on each invoke.
 */
internal object UpdateConfigWrongStateLog : () -> String {
    override fun invoke(): String {
        return "update config failed, wrong state"
    }
}
