/*
 * Fixed log message for an offline status check that found the publisher online.
 */
package com.obravex.meeting.impl.manager

private object CheckOnlineLog : Function0<String> {
  override fun invoke() = "check offline status success, publisher online"

}
