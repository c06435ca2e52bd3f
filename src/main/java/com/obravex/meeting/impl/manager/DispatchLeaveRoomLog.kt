/*
 * Builds the leave-room dispatch log with the internal end code, original error code and error
 * message.
 */
package com.obravex.meeting.impl.manager

private class DispatchLeaveRoomLog(val internalEndCode: String, val originalErrCode: String, val errMsg: String, val meetingJoined: Boolean) : Function0<String> {
  /**
   * The joined flag is printed unlabelled after the error message.
   */
  override fun invoke() = "dispatch leave room, internalLeaveCode:${internalEndCode} originalErrCode:${originalErrCode} errMsg:${errMsg}  ${meetingJoined}"

}
