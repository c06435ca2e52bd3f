/*
 * A serializable chat message record whose type starts as plainText and whose timestamp starts at
 * zero.
 */
package com.obravex.meeting.api

import java.io.Serializable

class AMSDKChatMessage : Serializable {
  var type: String = "plainText"
  var text: String? = null
  var identifier = 0
  var originMemberUUID: String? = null
  var timestamp: Long = 0
}
