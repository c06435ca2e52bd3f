/*
 * Builds a log line reporting only the audio focus change code.
 */
package com.obravex.meeting.impl.manager

private class AudioFocusLogSecond(val focusChange: Int) : Function0<String> {
  override fun invoke() = "on audio focus changed, ${focusChange}"

}
