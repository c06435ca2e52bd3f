/*
 * Keeps a cached LocalEmotion, stored as JSON under the "localEmotion" key of a message's
 * localExtras, in step with topic emotion reply and recall results. saveReply and saveRecall hand
 * the message ID and emotion name to updateEmotion, which fetches the message asynchronously.
 * EmotionSaveCallback then merges the change unless the cache holds a higher version. Separately,
 * the listener added by registerMessageListener clears the cache once the server's "interaction"
 * private extension reaches the cached version.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.topic.`object`.GroupTopicEmotionRecallObject
import com.alibaba.android.dingtalkim.topic.`object`.GroupTopicEmotionReplyObject
import com.alibaba.android.dingtalkim.topic.`object`.LocalEmotion
import com.alibaba.android.dingtalkim.topic.`object`.TopicPrivateInteractionObject
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageChangeListener
import com.alibaba.wukong.im.MessageService
import java.util.LinkedHashSet

/**
 * 群Topic Emotion回复或撤回后产生的Emotion相关的私有扩展辅助类。
 *
 * <p>回复或撤回的emotion以LocalEmotion的形式缓存在Message的localExtras里，通过版本号控制更新。
 */
object TopicEmotionHelper {
    /**
     * 根据Message的localExtras()生成对应的Emotion对象，如果localExtras()里没有记录，则返回null。
     * @param message 示例Message。
     */
    fun getLocalEmotion(message: Message?): LocalEmotion? {
        // With the switch off, stored data is ignored and null is returned; a missing key also
        // gives null.
        if (!ChatSwitches.isTopicEmotionEnabled()) {
            return null
        }
        val localExtras = message?.localExtras()
        if (localExtras != null) {
            val json: String? = localExtras["localEmotion"]
            if (json != null) {
                return JsonUtils.parseObject(json, LocalEmotion::class.java)
            }
        }
        return null
    }

    /**
     * 调用reply接口回来后，更新本地的数据库里Message的localExtras。
     * @param reply     reply接口返回。
     * @param params    由reply接口返回生成的参数。
     */
    fun saveReply(reply: GroupTopicEmotionReplyObject?, params: EmotionReplyParams?) {
        // A null reply or null params drops the update silently.
        if (reply == null || params == null) {
            return
        }
        updateEmotion(
            reply.mCid,
            reply.mSourceMessageId,
            reply.mEmotionName,
            params.version,
            false
        )
    }

    /**
     * 调用recall接口回来后，更新本地的数据库里Message的localExtras。
     * @param recall    recall接口返回。
     * @param params    由recall接口返回生成的参数。
     */
    fun saveRecall(
        recall: GroupTopicEmotionRecallObject?,
        params: EmotionRecallParams?
    ) {
        if (recall == null || params == null) {
            return
        }
        updateEmotion(
            recall.mCid,
            recall.mSourceMessageId,
            recall.mEmotionName,
            params.version,
            true
        )
    }

    /**
     * 更新本地存储的Message的localExtras。通过比较版本号，控制reply/recall接口的返回不要相互影响。
     * @param cid       conversation ID。
     * @param mid       消息ID。
     * @param emotion   emotion名。
     * @param version   emotion对应的版本号。
     * @param isRecall  是否为recall接口的返回。
     */
    private fun updateEmotion(
        cid: String?,
        mid: Long,
        emotion: String?, version: Long, isRecall: Boolean
    ) {
        // An empty cid or emotion name ends the update before any fetch; the message ID is not
        // checked.
        if (cid.isNullOrEmpty() || emotion.isNullOrEmpty()) {
            return
        }
        if (!ChatSwitches.isTopicEmotionEnabled()) {
            return
        }
        // The merge happens later in EmotionSaveCallback on the fetched message; nothing here
        // waits for it.
        IMInterface.getInterfaceImpl().getMessageById(
            cid,
            mid,
            object : EmotionSaveCallback(version, isRecall, emotion) {}
        )
    }

    /**
     * 监听IM SDK的onPrivateExtensionChanged()回调。
     * 更新Message的localExtras里本地缓存的emotion，只采用版本号较高的
     */
    internal class EmotionMessageListener : MessageChangeListener() {
        /**
         * Null or empty batches and null entries are skipped; each remaining message is checked
         * against its own cached version.
         */
        override fun onPrivateExtensionChanged(tmessages: List<Message?>?) {
            if (tmessages.isNullOrEmpty()) {
                return
            }
            if (!ChatSwitches.isTopicEmotionEnabled()) {
                return
            }
            for (message in tmessages) {
                if (message == null) {
                    continue
                }
                applyInteraction(message)
            }
        }
    }

    /**
     * Each call creates and adds a new EmotionMessageListener to the MessageService.
     */
    fun registerMessageListener() {
        //监听IM SDK的onPrivateExtensionChanged()回调
        IMEngine.getIMService(MessageService::class.java)
            .addMessageChangeListener(EmotionMessageListener())
    }

    /**
     * 当调用reply或recall接口回来后，update Message的localExtras
     */
    private open class EmotionSaveCallback(
        private val version: Long,
        private val isRecall: Boolean,
        private val emotionName: String
    ) : DataCallbackAdapter<Message>() {
        override fun onDataReceived(data: Message?) {
            applyEmotionUpdate(data)
        }

        fun applyEmotionUpdate(message: Message?) {
            if (message == null) {
                return
            }
            //目标：保存到Message的localExtras()里面的LocalEmotion
            var localEmotion: LocalEmotion? = getLocalEmotion(message)
            if (localEmotion == null) {
                //如果一个记录都没有，则先初始化
                localEmotion = LocalEmotion()
                // LinkedHashSet keeps each emotion name once, in insertion order.
                localEmotion.setReplyList(LinkedHashSet())
                localEmotion.setRecallList(LinkedHashSet())
            }
            // Equal versions are still applied, so of two results with the same version the later
            // one wins. For example, with the cache at version 5, a reply at version 4 is dropped,
            // and a recall at version 5 moves the name from the reply set to the recall set.
            if (localEmotion.getVersion() > version) {
                //如果本地的内容版本较高，则不作处理
                return
            }
            // Removing the name from the opposite set first keeps it from being in both sets.
            if (isRecall) {
                localEmotion.getReplyList()?.remove(emotionName)
                localEmotion.getRecallList()?.add(emotionName)
            } else {
                localEmotion.getRecallList()?.remove(emotionName)
                localEmotion.getReplyList()?.add(emotionName)
            }
            // Past the check, version is at least the cached one, so this stores version: with the
            // cache at 3 and version 5, it becomes 5.
            localEmotion.setVersion(localEmotion.getVersion().coerceAtLeast(version))
            message.updateLocalExtrasByKeys(
                mapOf<String, String?>(
                    "localEmotion" to JsonUtils.toJsonString(localEmotion)
                )
            ) //保存到Message的localExtras()
        }

        /**
         * A failed fetch only logs, and the cached LocalEmotion stays as it was.
         */
        override fun onException(code: String?, reason: String?) {
            Logger2.log(
                TAG,
                "saveLocal failed, code=$code, reason=$reason"
            )
        }

        companion object {
            const val TAG = "LocalEmotionHelper"
        }
    }

    /**
     * 私有扩展的版本不低于本地缓存的版本时，清除本地缓存的LocalEmotion。
     */
    private fun applyInteraction(message: Message) {
        // An empty extension or a null parse result leaves the cache untouched.
        val interactionMsg = message.privateExtension(
            "interaction"
        )
        if (interactionMsg.isNullOrEmpty()) {
            return
        }
        val topicPrivateInteractionObject =
            JsonUtils.parseObject(
                interactionMsg,
                TopicPrivateInteractionObject::class.java
            )
                ?: return

        val localEmotion = getLocalEmotion(message)
        // Clears the cache when the server version is at least the cached one. With cached 7,
        // server 7 clears it, while server 6 keeps the newer local cache. With no cached emotion,
        // there is nothing to clear.
        if (localEmotion == null || !(topicPrivateInteractionObject.version >= localEmotion.getVersion())) {
            return
        }
        message.updateLocalExtrasByKeys(
            mapOf<String, String?>(
                "localEmotion" to null
            )
        )
    }
}
