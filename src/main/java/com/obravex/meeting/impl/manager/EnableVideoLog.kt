/*
 * Builds the enableVideo log line from the action source, member id, requested flag, isSpeaking2
 * result and stream hash.
 */
package com.obravex.meeting.impl.manager

import unnamed.MemberController

private class EnableVideoLog(val actionSource: String, val client: MemberController, val enable: Boolean) : Function0<String> {
  /**
   * A missing media stream is logged as hash 0.
   */
  override fun invoke() = "enableVideo ${actionSource} ${client.getMemberId()}  enable:${enable}  receiveVideoStatus:${client.isSpeaking2()}  stream:${client.getMediaStream()?.hashCode() ?: 0}"

}
