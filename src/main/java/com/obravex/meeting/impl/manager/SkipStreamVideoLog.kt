/*
 * Logs that the streamVideo action was skipped for a member whose media stream is null.
 */
package com.obravex.meeting.impl.manager

import unnamed.MemberController

private class SkipStreamVideoLog(val client: MemberController) : Function0<String> {
  override fun invoke(): String = "skip streamVideo action as mediaStream is null,  " + client.getMemberId()

}
