/*
 * Counts received messages for users whose VIP status is VIP or UNKNOWN. Each message in an
 * onAdded batch is reported to StatTracker as one recv_message count with its message id and, when
 * present, its conversation id. Changes and removals are ignored.
 */
package unnamed

import com.alibaba.taurus.vip.model.VipStatus
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageListener

class MessageReceiveListener : MessageListener {

    override fun onAdded(
        list: List<Message?>,
        type: MessageListener.DataType?
    ) {
        val vipService = isVipUser()
        if (!vipService) return
        val statService = ServiceLocator2.get(StatTracker::class.java)
        if (statService != null) {
            val addedMessages: List<Message?> = list
            if (!CollectionUtils.isEmpty(addedMessages)) {
                // The same map is cleared and refilled for each message, so a message without a
                // conversation carries no cid left over from the previous one.
                val dimValues = HashMap<String, String>(2)
                addedMessages.forEach { msg ->
                    dimValues.clear()
                    dimValues.put("mid", msg!!.messageId().toString())
                    val conv = msg.conversation()
                    if (conv != null) {
                        dimValues.put("cid", conv.conversationId())
                    }
                    statService?.trackCount("impaas_msg", "recv_message", 1, dimValues)
                }
            }
        }
    }

    /**
     * VIP and UNKNOWN statuses both count as VIP, and a missing VipService gives false.
     */
    private fun isVipUser(): Boolean {
        var result = false
        val service = ServiceLocator2.get(VipService::class.java)
        if (service != null) {
            val status = service.getVipStatus()
            if (status == VipStatus.VIP || status == VipStatus.UNKNOWN) {
                result = true
            }
        }
        return result
    }

    override fun onChanged(changed: List<Message>?) {
    }

    override fun onRemoved(removed: List<Message>?) {
    }
}
