/*
 * Implements the wukong MessageService on top of the ark SDK message service, fetched from
 * ArkServiceLocator on each call. Deletion and batch recall convert numeric ids to strings and
 * forward them to that service, with listener adapters that report back through the caller's
 * Callback. Listener registration is delegated to the ListenerRegistry singleton that the change
 * tasks read from. Special-focus listing is delegated to SpecialFocusMessages.
 */
package unnamed

import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.wukong.Callback
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.idl.im.models.ContentModel
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.EncryptHelper
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageChangeListener
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.MessageListener
import com.alibaba.wukong.im.MessageService
import com.alibaba.wukong.im.QuerySecretMsgReadStatusObject
import com.alibaba.wukong.im.SecretMsgReadStatusObject
import com.alibaba.wukong.im.SendNameAppender
import com.alibaba.wukong.im.VideoCompress
import com.alibaba.wukong.im.adapter.message.content.MessageContentImpl
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

class ArkMessageService : MessageService {
    override fun removeMessages(callback: Callback<Void>, cid: String?, vararg messageIds: Long?) {
        val listener = DeleteCallback(callback)
        val service = ArkServiceLocator.getInstance().getMsgService()
        // With no SDK service available, the callback receives code 400 and no delete request is
        // made.
        if (service == null) {
            CallbackUtils.onException(callback, "400", "service is null")
            return
        }
        val collection = ArrayList<String>(messageIds.size)
        var l: Long?
        var it = 0
        // Ids are passed as their decimal strings, so 42L becomes "42". A null element becomes the
        // text null, because toString on a nullable Long does not throw.
        while (it < messageIds.size) {
            l = messageIds[it]
            collection.add(l.toString())
            it += 1
        }
        // The SDK reports the outcome to DeleteCallback, which forwards success or the error to
        // the caller's callback.
        service.DeleteMessage(cid, ArrayList(collection), listener)
    }

    override fun removeLocalMessages(
        callback: Callback<Void>?, cid: String?, vararg messageIds: Long?
    ) {
        // Follows the same flow as removeMessages but deletes only the local copies. The callback
        // may be null here, which DeleteLocalCallback accepts.
        val listener = DeleteLocalCallback(callback)
        val service = ArkServiceLocator.getInstance().getMsgService()
        if (service == null) {
            CallbackUtils.onException(callback, "400", "service is null")
            return
        }
        val collection = ArrayList<String>(messageIds.size)
        var l: Long?
        var it = 0
        while (it < messageIds.size) {
            l = messageIds[it]
            collection.add(l.toString())
            it += 1
        }
        service.DeleteLocalMessage(cid, ArrayList(collection), listener)
    }

    override fun updateMsgAllRead(
        cid: String, messageList: MutableList<out Message>, callback: Callback<Void>
    ) {
    }

    override fun getLocalMessage(cid: String?, msgId: Long): Message? {
        return null
    }

    override fun setMessageEncryptHelper(helper: EncryptHelper) {
    }

    override fun insertLocalMessage(msg: Message) {
    }

    override fun listMessageByIds(msgIds: MutableList<Long>, callback: Callback<MutableList<Message>>) {
    }

    override fun refreshUnreadCount(cid: String, midList: MutableList<Long>) {
    }

    override fun clearMemoryCache() {
    }

    /**
     * Listener add and remove calls all go to the ListenerRegistry singleton, whose lists the
     * change tasks iterate when notifying.
     */
    override fun removeMessageListener(listener: MessageListener) {
        ListenerRegistry.getInstance().removeMessageListener(listener)
    }

    override fun querySecretMsgReadStatus(
        queryObjectList: MutableList<out QuerySecretMsgReadStatusObject>,
        callback: Callback<MutableList<SecretMsgReadStatusObject>>
    ) {
    }

    override fun getLocalMessages(
        cid: String,
        mids: MutableList<Long>,
        callback: Callback<MutableList<Message>>
    ) {
    }

    override fun forwardWithTransform(
        message: Message, toConversationId: String, callback: Callback<Message>
    ) {
    }

    override fun forwardWithTransformBatch(
        messages: MutableList<out Message>,
        toConversationId: String,
        callback: Callback<MutableList<Message>>
    ) {
    }

    override fun addMessageChangeListener(
        listener: MessageChangeListener
    ) {
        ListenerRegistry.getInstance().addMessageChangeListener(listener)
    }

    /**
     * Delegates entirely to SpecialFocusMessages with the same arguments.
     */
    override fun listSpecialFocusUserMessages(
        cid: String, timestamp: Long, maxCount: Int,
        uids: MutableList<String>, callback: Callback<MutableList<Message>>
    ) {
        SpecialFocusMessages.listMessages(
            cid, timestamp, maxCount, uids, callback
        )
    }

    override fun sendMessages(
        messages: MutableList<out Message>,
        toConversationId: String,
        videoCompress: VideoCompress,
        nameAppender: SendNameAppender,
        callbacks: MutableList<out Callback<Message>>
    ) {
    }

    override fun parseMessageContent(
        contentType: Int, contentJsonString: String
    ): MessageContent {
        return MessageContentImpl(
            AIMMsgContent(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        )
    }

    override fun forwardMessages(
        conversation: Conversation,
        messages: MutableList<out Message>,
        callback: Callback<MutableList<Message>>
    ) {
    }

    override fun listAtMeMessages(
        cursor: Long, count: Int, callback: Callback<MutableList<Message>>
    ) {
    }

    override fun removeMessageChangeListener(
        listener: MessageChangeListener
    ) {
        ListenerRegistry.getInstance().removeMessageChangeListener(listener)
    }

    override fun addMessageListener(listener: MessageListener) {
        ListenerRegistry.getInstance().addMessageListener(listener)
    }

    override fun combineForward(
        messages: MutableList<out Message>, toConversationId: String, senderNames: MutableMap<String, String>,
        contentModels: MutableMap<String, ContentModel>,
        callback: Callback<Message>
    ) {
    }

    override fun combineForward(
        messages: MutableList<out Message>, toConversationId: String, senderNames: MutableMap<String, String>,
        callback: Callback<Message>
    ) {
    }

    /**
     * Recalls each id with its own SDK request and answers the callback once, after every request
     * has reported back.
     */
    override fun recallMessageBatch(
        cid: String?, msgIds: List<Long>?, recallType: Int, callback: Callback<List<Long>>?
    ) {
        // Stops here on a null callback, a null cid, or a null or empty id list; the callback, if
        // present, gets an exception with code 0.
        if (callback == null || cid == null || msgIds == null || msgIds.isEmpty()) {
            callback?.onException("0", "")
            return
        }
        val service = ArkServiceLocator.getInstance().getMsgService()
        if (service == null) {
            CallbackUtils.onException(callback, "400", "service is null")
            return
        }

        // Counts finished recalls and keeps the last error until every message has answered
        val counter = AtomicInteger()
        // The counter and the error holder are shared by all RecallCallback instances of this
        // batch. For three ids where one fails, whichever completion comes last reports that
        // failure's code and reason instead of success with the id list.
        val prefix = Ref.ObjectRef<AIMError?>()
        prefix.element = null
        var msgId: Long
        var it = 0
        while (it < msgIds.size) {
            msgId = msgIds[it]
            // Requests are issued in a loop without waiting for earlier results. msgIds.size is
            // the completion count RecallCallback waits for before answering.
            service.RecallMessage(cid, msgId.toString(), RecallCallback(
                service, counter, prefix, cid, msgIds, callback
            ))
            it += 1
        }
    }

    override fun clickMessage(messageId: Long, callback: Callback<Void>?) {
    }

    override fun getLocalMessages(
        cid: String,
        mids: MutableList<Long>
    ): List<Message> = emptyList()


    override fun getLocalMessages(
        cid: String,
        minCreateAt: Long,
        msgType: IntArray,
        limit: Int,
        callback: Callback<MutableList<Message>>
    ) {

    }

    companion object
}
