/*
 * Receives message-change events from the ark SDK, converts each batch with MessageConverter2 and
 * hands a task to CallbackUtils.runOnUiThread that fans the batch out to the listeners held in
 * ListenerRegistry. Null or empty batches are dropped before any conversion. Read-status and
 * unread-count batches are filtered first. Recall batches also record shield flags in
 * SharedPreferences before their task is handed over.
 */
package unnamed

import android.content.Context
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgChangeListener
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgRecallType
import com.alibaba.android.ark.AIMMsgSendMediaProgress
import com.alibaba.wukong.CallbackUtils
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.adapter.MessageDelegate

class ArkMessageChangeListener : AIMMsgChangeListener {

    /**
     * The three extension callbacks differ only in the task type, which picks the change-listener
     * method that runs after the generic onChanged.
     */
    override fun OnMsgExtensionChanged(list: ArrayList<AIMMessage>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val messages = MessageConverter2.toMessages(list)
        val task = ExtensionChangedTask(messages)
        CallbackUtils.runOnUiThread(task)
    }

    override fun OnMsgUserExtensionChanged(list: ArrayList<AIMMessage>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val messages = MessageConverter2.toMessages(list)
        val task = PrivateExtensionChangedTask(messages)
        CallbackUtils.runOnUiThread(task)
    }

    override fun OnMsgLocalExtensionChanged(list: ArrayList<AIMMessage>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val messages = MessageConverter2.toMessages(list)
        val task = LocalExtensionChangedTask(messages)
        CallbackUtils.runOnUiThread(task)
    }

    override fun OnMsgReadStatusChanged(list: ArrayList<AIMMessage>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        // Only own messages and audio messages are reported
        val arrayList = ArrayList<AIMMessage>()
        for (message in list) {
            // Precedence makes this (uid matches and domain matches) or audio. Audio messages from
            // any sender pass, while other types pass only when both uid and domain equal the
            // current account.
            if (message.sender.uid == AccountHolder.currentUid().toString()
                && message.sender.domain == AccountHolder.currentDomain() || message.content.contentType == AIMMsgContentType.CONTENT_TYPE_AUDIO
            ) {
                arrayList.add(message)
            }
        }

        // When nothing survives the filter, no task is posted, so listeners are never called with
        // an empty list.
        if (arrayList.isEmpty()) {
            return
        }
        val messages = MessageConverter2.toMessages(arrayList)
        val task = ReadStatusChangedTask(messages)
        CallbackUtils.runOnUiThread(task)
    }

    override fun OnMsgUnreadCountChanged(list: ArrayList<AIMMessage>?) {
        if (list == null || list.isEmpty()) {
            return
        }

        // Uses the same filter as the read-status path, and the resulting task notifies change
        // listeners through onReadStatusChanged.
        val arrayList = ArrayList<AIMMessage>()
        for (message in list) {
            if (message.sender.uid == AccountHolder.currentUid().toString()
                && message.sender.domain == AccountHolder.currentDomain() || message.content.contentType == AIMMsgContentType.CONTENT_TYPE_AUDIO
            ) {

                arrayList.add(message)
            }
        }
        if (arrayList.isEmpty()) {
            return
        }
        val messages = MessageConverter2.toMessages(arrayList)
        val task = UnreadCountChangedTask(messages)
        CallbackUtils.runOnUiThread(task)
    }

    override fun OnMsgStatusChanged(list: ArrayList<AIMMessage>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        val messages = MessageConverter2.toMessages(list)
        val task = SendStatusChangedTask(messages)
        CallbackUtils.runOnUiThread(task)
    }

    override fun OnMsgRecalled(list: ArrayList<AIMMessage>?) {
        if (list == null || list.isEmpty()) {
            return
        }

        val messages = MessageConverter2.toMessages(list)

        // Shield keys are committed synchronously before the task is even handed to
        // CallbackUtils.runOnUiThread.
        saveRecallShields(messages)

        val task = RecallStatusChangedTask(messages)
        CallbackUtils.runOnUiThread(task)
    }

    override fun OnMsgSendMediaProgressChanged(progress: AIMMsgSendMediaProgress?) {
    }

    /**
     * Handles each message whose shieldStatus() is 1 and whose recall was made by the sender,
     * storing 1 under conversationId_messageId_uid. For example, conversation c1, message 42 and
     * user 7 give key c1_42_7. A missing conversation puts the text null in the first part.
     */
    private fun saveRecallShields(messages: List<Message>) {
        val context = AppContextHolder2.appContext
        val sp = context.getSharedPreferences("sp_message_shield", Context.MODE_PRIVATE)
        val edit = sp.edit()
        var hasShield = false
        messages.forEach { message ->
            if (message.shieldStatus() == 1) {
                // The cast requires every shielded message here to be a MessageDelegate; any other
                // Message type throws ClassCastException.
                val messageDelegate = message as MessageDelegate
                if (messageDelegate.mAIMMessage.recallFeature.operatorType == AIMMsgRecallType.RECALL_TYPE_SENDER) {
                    hasShield = true
                    edit.putInt(
                        StringBuilder()
                            .append(messageDelegate.conversation()?.conversationId())
                            .append('_')
                            .append(message.messageId())
                            .append('_')
                            .append(AccountHolder.currentUid())
                            .toString(), 1
                    )
                }
            }
        }
        // commit() writes synchronously and runs only when at least one key was put.
        if (hasShield) edit.commit()
    }
}
