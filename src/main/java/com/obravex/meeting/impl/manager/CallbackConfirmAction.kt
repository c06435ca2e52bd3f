/*
 * Fills a MessageBuilder with a confirm callback entry tied to the given message id.
 */
package com.obravex.meeting.impl.manager

import unnamed.MessageBuilder

private class CallbackConfirmAction(val messageId: String) : Function1<MessageBuilder, Unit> {
  override fun invoke(it: MessageBuilder) {
    it.put("callback", "confirm")
    it.put("messageId", messageId)
  }

}
