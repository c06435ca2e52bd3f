/*
 * Logs a failed user message, naming its type through MemberMsg.describeType.
 */
package com.obravex.meeting.impl.manager

import unnamed.MemberMsg

private class UserMsgErrorLog(val type: Int) : Function0<String> {
  override fun invoke() = "onUserMsg ${MemberMsg.describeType(type)} error!"

}
