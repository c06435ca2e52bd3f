/*
 * Links sent file messages to disk entries and keeps their biz info in sync. A MsgChangeListener
 * added to the message service reacts to status changes. Each custom message of type 6002 or 6003
 * that reaches sent-success has its dentryId read from the content extension. BindFileRunnable
 * then renames that entry to the message ID on a background thread. On extension changes, each
 * matching message goes through updateBizInfo on its own. That method converts biz update info
 * from the plugin into AIM objects and writes them to local messages in one call.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgBizInfo
import com.alibaba.android.ark.AIMMsgBizUpdateInfo
import com.alibaba.android.ark.AIMMsgSendStatus
import com.alibaba.android.ark.AIMMsgService
import com.alibaba.android.ark.AIMMsgUpdateMode
import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.adapter.MessageDelegate
import com.alibaba.wukong.plugin.MessagesBizInfoPlugin

/**
 * IM消息和网盘逻辑 绑定
 */
object ImDiskMessageBinder {
    /**
     * 判断是否需要绑定消息
     *
     * @param msg 待检查消息
     * @return T/F
     */
    private fun isCustomMsgSentSuccess(msg: AIMMessage): Boolean {
        // Both conditions must hold: the status is compared by identity to sent-success, and the
        // custom type must be 6003 or 6002.
        return (msg.status === AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS
                && (msg.content.customContent.type == 6003
                || msg.content.customContent.type == 6002))
    }

    // 获取dentryId
    private fun getDentryId(aimMessage: Message): String? {
        val messageContent = aimMessage.messageContent()
        var resId: String? = null
        if (messageContent is MessageContent.CustomMessageContent) {
            val extension = messageContent.extension()
            // An empty extension map or a missing or empty dentryId returns null. Non-custom
            // content also ends in null, because resId is never assigned on that path.
            if (extension.isEmpty()) {
                ImLogger.logError("ImDiskBinder", "message extension is empty!")
                return null
            }
            resId = extension["dentryId"]
            if (TextUtils.isEmpty(resId)) {
                ImLogger.logError("ImDiskBinder", "message dentryId is empty!")
                return null
            }
        } else {
            ImLogger.logError("ImDiskBinder", "content is not CustomMessageContent")
        }
        return resId
    }

    fun registerMsgChangeListener(msgService: AIMMsgService) {
        // Each call adds a separate listener instance.
        msgService.AddMsgChangeListener(MsgChangeListener())
    }

    private class BindFileRunnable internal constructor(private val diskService: DiskApi2,
                                                        private val dentryId: String,
                                                        private val delegate: MessageDelegate) : Runnable {

        override fun run() {
            // 绑定
            val callbackResult = diskService.renameDentry(dentryId, delegate.messageId().toString())
            if (!callbackResult.isSuccess) {
                // The error is cast to CallbackError only to read its message for the log.
                val error = callbackResult.error() as CallbackError
                Logger3.e("_IM_GD_", "ImDiskBinder", "bind file with msg failed! " + error.errorMsg)
            }
        }
    }

    fun updateBizInfo(msgList: ArrayList<AIMMessage>) {
        // An empty list returns before any service lookup.
        if (msgList.isEmpty()) {
            return
        }
        val msgService = ArkServiceLocator.getInstance().getMsgService() ?: return
        val imMsgList = MessageConverter2.toMessages(msgList)

        val msgBizUpdateInfoList = ArrayList<AIMMsgBizUpdateInfo>()
        for (message in imMsgList) {
            // The plugin is looked up once per message; if it is absent, every message is skipped.
            val msgBizInfoPlugin = PluginManager.getInstance().getPlugin(MessagesBizInfoPlugin::class.java) ?: continue

            try {
                // A null update info skips the message without adding an entry.
                val msgBizUpdateInfo = msgBizInfoPlugin.getMsgBizUpdateInfo(message) ?: continue
                val aimMsgBizUpdateInfo = AIMMsgBizUpdateInfo()
                aimMsgBizUpdateInfo.cid = msgBizUpdateInfo.cid
                aimMsgBizUpdateInfo.localid = msgBizUpdateInfo.localid
                // The update mode is mapped across the two enum types through its numeric value.
                aimMsgBizUpdateInfo.updateMode = AIMMsgUpdateMode.forValue(msgBizUpdateInfo.updateMode.value)
                // bizInfo is attached only when the tag or the text is non-empty; otherwise the
                // field is left unset on the update.
                if (!TextUtils.isEmpty(msgBizUpdateInfo.bizTag) || !TextUtils.isEmpty(msgBizUpdateInfo.bizText)) {
                    aimMsgBizUpdateInfo.bizInfo = AIMMsgBizInfo()
                    aimMsgBizUpdateInfo.bizInfo.bizTag = msgBizUpdateInfo.bizTag
                    aimMsgBizUpdateInfo.bizInfo.bizText = msgBizUpdateInfo.bizText
                }
                msgBizUpdateInfoList.add(aimMsgBizUpdateInfo)
            } catch (e: Exception) {
                // An exception drops only the current message, and the rest of the batch
                // continues.
                ImLogger.logException("ImDiskBinder", "updateCustomMessagesBizInfoByPlugin failed!", e)
            }

        }

        if (!msgBizUpdateInfoList.isEmpty()) {
            // All updates go out in a single call with a null callback, and nothing is sent when
            // every message was skipped.
            msgService.UpdateLocalMessagesBizInfo(msgBizUpdateInfoList, null)
        }
    }

    internal class MsgChangeListener : MsgChangeListenerAdapter() {
        public override fun OnMsgStatusChanged(resMsgs: ArrayList<AIMMessage>?) {
            if (!CollectionUtils.isEmpty(resMsgs)) {
                for (msg in resMsgs!!) {
                    if (isCustomMsgSentSuccess(msg)) {
                        val delegate = MessageDelegate.fromAIMMessage(msg)
                        val diskService = BundlePlatform.getService(DiskApi2::class.java)
                        var dentryId = ImDiskMessageBinder.getDentryId(delegate)
                        // Null is turned into an empty string so the single isEmpty check below
                        // covers both cases.
                        dentryId = dentryId ?: ""
                        if (diskService == null || dentryId.isEmpty()) {
                            ImLogger.logError("ImDiskBinder", "bind file with msg failed! diskService=" + diskService
                                    + ", dentryId=" + dentryId)
                            // Skips only this message; later messages in this batch are still bound.
                            continue
                        }
                        // The rename runs on the background executor, not on the listener's
                        // thread.
                        ThreadPool.getInstance().getBackgroundExecutor().execute(BindFileRunnable(diskService, dentryId, delegate))
                    }
                }
            }
        }

        override fun OnMsgExtensionChanged(resMsgs: ArrayList<AIMMessage>?) {
            if (!CollectionUtils.isEmpty(resMsgs)) {
                for (msg in resMsgs!!) {
                    // Unlike the status handler, this has no sent-status check. Each message gets
                    // its own one-element list, so the service and plugin lookups repeat for every
                    // message.
                    if (msg.content.customContent.type == 6003 || msg.content.customContent.type == 6002) {
                        ImDiskMessageBinder.updateBizInfo(arrayListOf(msg))
                    }
                }
            }
        }
    }
}
