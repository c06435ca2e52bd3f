/*
 * Fixed log message reporting that handling a device message failed.
 */
package com.obravex.meeting.impl.manager

private object DeviceMsgErrorLog : Function0<String> {
  override fun invoke() = "onDeviceMsg error!"

}
