/*
 * Supplies a fixed log message for registering the audio auto-change listener.
 */
package com.obravex.meeting.impl.manager

private object AudioAutoChangeListenerLog : Function0<String> {
  override fun invoke() = "set audio auto change listener"

}
