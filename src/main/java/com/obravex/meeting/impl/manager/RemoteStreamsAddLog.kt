/*
 * Fixed log message for remote streams being added; it carries no stream ids.
 */
package com.obravex.meeting.impl.manager

private object RemoteStreamsAddLog : Function0<String> {
  override fun invoke() = "on remote streams add "

}
