/*
 * Builds the init-success log from the manager's host-enabled and meeting-locked flags and the
 * initializer result's meeting configs.
 */
package com.obravex.meeting.impl.manager

import com.obravex.meeting.impl.initialize.AMSDKMeetingInitializer

private class InitSuccessLog(val outer: AMSDKMeetingManagerImpl.InitMeetingCallback,
  val result: AMSDKMeetingInitializer.InitialResult) : Function0<String> {
  /**
   * The flags are read when the message is built, not when this object is created.
   */
  override fun invoke() = "init meeting success, hostEnabled:${outer.manager.innerStatus.isHostEnabled} meetingLocked:${outer.manager.innerStatus.isMeetingLocked} configs:${result.meetingConfigs}"

}
