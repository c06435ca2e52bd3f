/*
 * A serializable holder for message text, a real name and a list of user ids, whose toString joins
 * all fields into one line.
 */
package com.alibaba.taurus.im.open.jsapi

import android.support.annotation.Keep
import java.io.Serializable

@Keep
class TodoMessageModel: Serializable {

  var message: String = ""
  var realName: String = ""
  val userIds = ArrayList<String>()

  override fun toString(): String {
    var userIdText = ""
    for (i in 0..userIds.count() - 1)
    userIdText += userIds[i] + "  "
    return "message: " + message + "realName: " + realName + "  userID: " + userIdText
  }
}
