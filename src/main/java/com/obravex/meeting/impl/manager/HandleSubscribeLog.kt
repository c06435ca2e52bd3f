/*
 * Builds a subscribe log line with the client's display name and the stream id when invoked.
 */
package com.obravex.meeting.impl.manager

import com.obravex.mediasdk.stream.AMRTCMediaStream
import unnamed.MemberController

internal class HandleSubscribeLog(
    private val client: MemberController?,
    private val mediaStream: AMRTCMediaStream
) : () -> String {
    override fun invoke(): String {
        // A null client makes the safe call yield null, so the text shows "client:null".
        return "handleSubscribe client:${client?.displayName} stream:${mediaStream.streamId}"
    }
}
