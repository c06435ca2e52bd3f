/*
 * Wraps received data text in a log message, inserted as given.
 */
package com.obravex.meeting.impl.manager

private class DataLog(val data: String) : Function0<String> {
  override fun invoke() = "on data ${data}"

}
