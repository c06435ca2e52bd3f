/*
 * Logs a dropped mute request as its origin member UUID pointing to its target member UUID.
 */
package com.obravex.meeting.impl.manager

import com.obravex.meeting.impl.status.AMSDKMuteRequest

private class DropMuteRequestLog(val msg: AMSDKMuteRequest) : Function0<String> {
  override fun invoke() = "drop mute request, ${msg.originMemberUUID} -->${msg.targetMemberUUID}"

}
