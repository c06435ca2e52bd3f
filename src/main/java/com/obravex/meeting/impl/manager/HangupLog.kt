/*
 * Formats a hangup code and reason into one log message.
 */
package com.obravex.meeting.impl.manager

private class HangupLog(val code: Int, val reason: String) : Function0<String> {
  override fun invoke() = "on hangup ${code} and ${reason}"

}
