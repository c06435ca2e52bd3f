/*
 * Formats an RTC media connection event into a log message using its string form.
 */
package com.obravex.meeting.impl.manager

import com.obravex.mediasdk.connection.AMRTCMediaConnectionEvent

private class RTCConnectionEventLog(val eventCode: AMRTCMediaConnectionEvent) : Function0<String> {
  override fun invoke() = "onRTCConnectionEvent ${eventCode}"

}
