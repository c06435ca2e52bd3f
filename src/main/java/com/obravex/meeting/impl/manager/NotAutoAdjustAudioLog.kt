/*
 * Fixed log message noting the user turned off automatic audio adjustment.
 */
package com.obravex.meeting.impl.manager

private object NotAutoAdjustAudioLog : Function0<String> {
  override fun invoke() = "user set not auto adjust audio"
}
