/*
 * Formats a signalling error code into a log message.
 */
package com.obravex.meeting.impl.manager

private class SignalErrorLog(val errorCode: Int) : Function0<String> {
  override fun invoke(): String {
    return "onSignalError ${errorCode}"
  }
}
