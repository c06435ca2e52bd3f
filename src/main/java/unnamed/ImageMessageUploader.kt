/*
 * Sends an image message through an upload pipeline of validation, compression, resizing,
 * encryption and upload steps, after rejecting image content whose url is null or blank.
 * UploadCallbackImpl maps the pipeline's outcome back to the caller's ImageUploadListener. On
 * success it adds encryption info, and on failure it turns the string error code into an integer.
 */
package unnamed

import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.dingtalkadapter.encrypt.MessageEncryptHelper
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/**
 * 图片消息发送流程
 */
class ImageMessageUploader {
    fun uploadImage(message: Message, callback: ImageUploadListener) {
        // The cast throws ClassCastException when the message does not carry image content.
        val content = message.messageContent() as MessageContent.ImageContent
        val filePath = content.url()
        if (filePath == null || filePath.isBlank()) {
            callback.onError(0, "image file path is empty!")
            return
        }

        UploadPipeline.Builder<Message>()
            .addStep(ImageValidateStep())
            .addStep(ImageCompressStep())
            .addStep(ImageResizeStep())
            .addStep(ImageEncryptStep())
            .addStep(ImageUploadStep())
            .build()
            .run(message, UploadCallbackImpl(message, callback))
    }

    private class UploadCallbackImpl(
        private val message: Message,
        private val callback: ImageUploadListener
    ) : PipelineCallback<Message> {

        override fun onSuccess(result: Message) {
            // Encryption info is read from the original message, not from the pipeline's result.
            val xpnInfo = MessageEncryptHelper.getXPNInfo(message)
            callback.onSuccess(result, xpnInfo, true)
        }

        override fun onFailure(code: String?, error: String?) {
            // A null or non-numeric code becomes 0, the same code used for an empty path.
            val errorCode = code?.toIntOrNull() ?: 0
            callback.onError(errorCode, error)
        }
    }

    companion object {
        @JvmStatic
        fun isThumbnailEnabled(): Boolean {
            val configService = ServiceLocator2.getService(ConfigService::class.java)
            // Returns true when no ConfigService is found, and passes true as the fallback to
            // getBoolean.
            return configService?.getBoolean("tenant_config", "thumbnail_open", true) ?: true
        }
    }
}
