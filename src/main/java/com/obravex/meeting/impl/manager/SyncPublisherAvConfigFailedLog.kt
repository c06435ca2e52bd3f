/*
 * Singleton that returns a constant failure message whenever it is invoked.
 */
package com.obravex.meeting.impl.manager

internal object SyncPublisherAvConfigFailedLog : () -> String {
    override fun invoke(): String {
        return "sync default audio/video status failed, publisher is null"
    }
}
