/*
 * Shares a video as a file item but adds a sender that fills in a missing cover before reporting
 * success. When the message's VideoContent has no picUrl, send uploads the local video via
 * PicUploader and writes the returned URL into that content. It then calls the share callback;
 * otherwise it succeeds immediately.
 */
package unnamed

import com.alibaba.taurus.im.base.model.share.VideoModel
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

class VideoShareContent(private val videoModel: VideoModel) : FileShareContent(videoModel) {

    /**
     * A new provider is created on every read of sender.
     */
    override val sender: ShareSender2?
        get() = VideoMessageProvider()

    inner class VideoMessageProvider : ShareSender2 {

        override fun send(
            receiverCids: List<String>, message: Message?,
            callback:   ShareSender2.ShareSenderCallback
        ) {
            // 视频消息没有封面地址时，先上传再回填封面地址
            val messageContent = message?.messageContent()
            if (messageContent is MessageContent.VideoContent) {
                val picUrl = messageContent.picUrl()
                if (picUrl.isNullOrEmpty()) {
                    PicUploader.upload( videoModel.path,  videoModel.origId, VideoUploadCallback(messageContent, callback))
                    return
                }
            }
            callback.onSuccess()
        }

        inner class VideoUploadCallback(
            private val content: MessageContent.VideoContent,
            private val callback: ShareSender2.ShareSenderCallback
        ) : PicUploader.UploadCallback<String, String> {

            override fun onSuccess(result: String) {
                content.setPicUrl(result)
                callback.onSuccess()
            }

            /**
             * Upload failures pass the error through and leave picUrl unset.
             */
            override fun onError(error: String) {
                callback.onError(error)
            }
        }
    }
}
