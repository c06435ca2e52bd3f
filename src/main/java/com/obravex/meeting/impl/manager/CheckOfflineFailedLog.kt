/*
 * Fixed log message for an offline status check that found no publisher.
 */
package com.obravex.meeting.impl.manager

private object CheckOfflineFailedLog : Function0<String> {
  override fun invoke() = "check offline status failed, no publisher"

}
