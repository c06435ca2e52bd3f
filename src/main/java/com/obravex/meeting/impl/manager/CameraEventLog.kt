/*
 * Turns a media stream camera event into a log message using the event's string form.
 */
package com.obravex.meeting.impl.manager

import com.obravex.mediasdk.stream.AMRTCMediaStreamEventCallback

private class CameraEventLog(val cameraEvent: AMRTCMediaStreamEventCallback.CameraEvent) : Function0<String> {
  override fun invoke() = "onCameraEvent ${cameraEvent}"

}
