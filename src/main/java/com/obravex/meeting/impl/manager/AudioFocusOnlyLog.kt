/*
 * Formats an audio focus change code into a log message, with no status flags.
 */
package com.obravex.meeting.impl.manager

private class AudioFocusOnlyLog(val focusChange: Int) : Function0<String> {
  override fun invoke() = "on audio focus changed, ${focusChange}"

}
