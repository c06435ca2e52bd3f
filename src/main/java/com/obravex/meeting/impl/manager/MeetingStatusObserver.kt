package com.obravex.meeting.impl.manager

import com.obravex.meeting.api.AMSDKMeetingStatus
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable delegate that reports every new meeting status to the meeting callback.
 */
class MeetingStatusObserver(val captured: Any?,
  initialValue: AMSDKMeetingStatus,
  val manager: AMSDKMeetingManagerImpl) : ObservableProperty<AMSDKMeetingStatus>(initialValue) {
  /**
   * ObservableProperty calls this after every assignment, even when the new status equals the old
   * one, so the callback can repeat a status.
   */
  override fun afterChange(property: KProperty<*>, oldValue: AMSDKMeetingStatus, newValue: AMSDKMeetingStatus) {
    // Runs on whichever thread assigned the status.
    manager.meetingCallback.onStatusChanged(newValue)
  }
}
