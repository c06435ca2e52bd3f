/*
 * Builds a log line for an audio focus change code, followed by its adjust and audio status flags.
 */
package com.obravex.meeting.impl.manager

private class AudioFocusLog(val focusChange: Int, val adjustStatus: Boolean, val audioStatus: Boolean) : Function0<String> {
  override fun invoke() = "on audio focus changed, ${focusChange} adjustStatus:${adjustStatus} audioStatus:${audioStatus}"

}
