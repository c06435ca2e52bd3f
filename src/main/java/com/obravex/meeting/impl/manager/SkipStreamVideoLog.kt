package com.obravex.meeting.impl.manager

import unnamed.MeetingClient

private class SkipStreamVideoLog(val client: MeetingClient) : Function0<String> {
  /**
   * memberId is read when the message is built, not at construction.
   */
  override fun invoke(): String = "skip streamVideo action as mediaStream is null,  " + client.memberId

}
