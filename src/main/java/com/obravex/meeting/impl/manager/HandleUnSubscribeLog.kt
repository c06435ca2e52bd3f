/*
 * Builds an unsubscribe log line from the client's display name, read when invoked.
 */
package com.obravex.meeting.impl.manager

import unnamed.MemberController

internal class HandleUnSubscribeLog(
    private val client: MemberController?
) : () -> String {
    override fun invoke(): String {
        // A null client prints as "client:null". The text ends with the bare word "stream" and no
        // id.
        return "handleUnSubscribe client:${client?.displayName} stream"
    }
}
