/*
 * Init-meeting log message ending with the manager's join state, read when invoked.
 */
package com.obravex.meeting.impl.manager

private class JustLog(val outer: AMSDKMeetingManagerImpl.InitMeetingCallback) : Function0<String> {
  override fun invoke() = "init meeting, just....." + outer.manager.innerStatus.joinState

}
