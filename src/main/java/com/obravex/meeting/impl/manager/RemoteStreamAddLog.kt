/*
 * Logs the addition of a remote media stream, identified by its stream id.
 */
package com.obravex.meeting.impl.manager

import com.obravex.mediasdk.stream.AMRTCMediaStream

private class RemoteStreamAddLog(val mediaStream: AMRTCMediaStream) : Function0<String> {
  override fun invoke() = "on remote stream add ${mediaStream.getStreamId()}"

}
