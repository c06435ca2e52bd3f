/*
 * Logs a media stream state change together with the id of the affected stream.
 */
package com.obravex.meeting.impl.manager

import com.obravex.mediasdk.stream.AMRTCMediaStream
import com.obravex.mediasdk.stream.AMRTCMediaStreamState

private class MediaStreamChangeLog(val streamState: AMRTCMediaStreamState, val stream: AMRTCMediaStream) : Function0<String> {
  /**
   * The stream id is fetched on invocation, so it reflects the stream at that moment.
   */
  override fun invoke() = "onMediaStreamChange ${streamState}  streamId:${stream.getStreamId()}"

}
