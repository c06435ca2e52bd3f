package com.obravex.meeting.impl.manager

import unnamed.MeetingClient

private class EnableVideoLog(val actionSource: String, val client: MeetingClient, val enable: Boolean) : Function0<String> {
  /**
   * Prints 0 for the stream when mediaStream is null, so 0 means no stream.
   */
  override fun invoke() = "enableVideo ${actionSource} ${client.memberId}  enable:${enable}  receiveVideoStatus:${client.isSpeaking2}  stream:${client.mediaStream?.hashCode() ?: 0}"

}
