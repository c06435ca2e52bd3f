package unnamed

import com.alibaba.android.ark.AIMEngine
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.MessageListener
import com.alibaba.wukong.im.adapter.MessageDelegate
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageService
import com.laiwang.idl.client.push.ReceiverMessageHandler

/**
 * Puts the IM SDK's services over the engine in place (message builder, message service and the
 * app's message listeners), and ties the engine's change events of a signed-in account to them.
 */
object ImEngineSetup {

    @JvmStatic
    fun start() {
        IMEngine.registerService(MessageBuilder::class.java, WukongMessageBuilder())
        val messageService = ArkMessageService()
        IMEngine.registerService(MessageService::class.java, messageService)
        messageService.addMessageListener(MessageReceiveListener())
        ReceiverMessageHandler.register(SyncFailOverHandler())
    }

    /** Called when an account binds: its message store reports changes through ArkMessageChangeListener. */
    @JvmStatic
    fun onAccountBound() {
        val msgService = AIMEngine.GetAIMEngine().GetIMManager(AIMClient.getUid())?.GetMsgService() ?: return
        if (msgService.getMsgChangeListeners().none { it is ArkMessageChangeListener }) {
            msgService.AddMsgChangeListener(ArkMessageChangeListener())
        }
        if (msgService.getMsgListeners().isEmpty()) {
            // Received messages go to the app's message listeners and the arrival metrics.
            msgService.AddMsgListener { added ->
                val messages = added.map { MessageDelegate.createMessageDelegate(it.msg) }
                ListenerRegistry.getInstance().messageListeners().forEach { it.onAdded(messages, MessageListener.DataType.NORMAL) }
                MessageArrivalMonitor.reportArrivalDelays(added)
                (ServiceLocator2.get(IMService2::class.java) as? IMService2Impl)?.notifyUnreadCount()
            }
        }
        if (msgService.getMsgChangeListeners().none { it is ImDiskMessageBinder.MsgChangeListener }) {
            ImDiskMessageBinder.registerMsgChangeListener(msgService)
        }
    }
}
