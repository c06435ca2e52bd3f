/*
 * Gathers the data for rating a voice transcription. create pulls the conversation id, media id,
 * duration, sender and transcribed text from a message, and takes both org ids from conversation
 * and contact helpers. Every input may be null, and missing values become null or zero. scene
 * always keeps its default "im" because create never passes it.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.laiwang.protocol.media.MediaIdManager

/**
 * 语音转写质量反馈数据Model
 */
data class VoiceTranslateRateModel(
    val entityId: String?,

    val scene: String = "im",

    //录音文件media id
    val recordMediaId: String?,

    //录音时长
    val duration: Long,

    /**
     * 发起者id
     */
    val senderId: Long,

    /**
     * 语音转写结果文字
     */
    val originalText: String?,
    /**
     * 当前orgId
     */
    val currentOrgId: Long,
    /**
     * 当前主orgId
     */
    val mainOrgId: Long,
) {


    companion object {
        @JvmStatic
        fun create(
            translateManager: VoiceTranslateManager?,
            message: Message?,
        ): VoiceTranslateRateModel {

            // entityId is the conversation id, and is null when the message or its conversation is
            // missing.
            val entityId: String? = message?.conversation()?.conversationId()
            val recordMediaId =
                MediaIdManager.transferToMediaIdFromUrl(getAudioUrl(message))
            val duration = getAudioDuration(message)
            // A null message gives sender id 0.
            val senderId = message?.senderId() ?: 0

            val originText = translateManager?.getTranslateResult(message)?.text

            val currentOrgId = ConversationUtils.getOrgId(message?.conversation())
            val mainOrgId = ContactInterface.getInterfaceImpl().currentUserMainOrg?.orgId ?: 0

            return VoiceTranslateRateModel(
                entityId = entityId,
                recordMediaId = recordMediaId,
                duration = duration,
                senderId = senderId,
                originalText = originText,
                currentOrgId = currentOrgId,
                mainOrgId = mainOrgId
            )
        }


        /**
         * Only plain and encrypted audio contents yield a url; any other content, or a null
         * message, gives null, which is still passed on to the media id conversion.
         */
        private fun getAudioUrl(message: Message?): String? {
            return when (val content = message?.messageContent()) {
                is MessageContent.AudioContent -> {
                    content.url()
                }
                is MessageContent.EncryptAudioContent -> {
                    content.url()
                }
                else -> null
            }
        }

        /**
         * Covers the same content cases as getAudioUrl; non-audio content gives a duration of 0.
         */
        private fun getAudioDuration(message: Message?): Long {
            return when (val content = message?.messageContent()) {
                is MessageContent.AudioContent -> {
                    content.duration()
                }
                is MessageContent.EncryptAudioContent -> {
                    content.duration()
                }
                else -> 0
            }
        }
    }

}
