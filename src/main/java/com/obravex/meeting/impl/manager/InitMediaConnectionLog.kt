/*
 * Singleton that returns the same constant message each time it is invoked.
 */
package com.obravex.meeting.impl.manager

internal object InitMediaConnectionLog : () -> String {
    override fun invoke(): String {
        return "initMediaConnection"
    }
}
