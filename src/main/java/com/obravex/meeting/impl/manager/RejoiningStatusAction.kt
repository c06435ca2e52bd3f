/*
 * Marks the meeting as rejoining by assigning STATUS_REJOINING to the manager's meetingStatus
 * property each time it runs.
 */
package com.obravex.meeting.impl.manager

import com.obravex.meeting.api.AMSDKMeetingStatus

private class RejoiningStatusAction(val outer: AMSDKMeetingManagerImpl.MediaConnectionCallback) : Function0<Unit> {
  override fun invoke() {
    outer.manager.meetingStatus = AMSDKMeetingStatus.STATUS_REJOINING
  }

}
