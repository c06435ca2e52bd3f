/*
 * Converts between media ids and URLs and reads image and video dimensions from messages or
 * models. The URL methods act only on media-id URIs and ask the media service of the IM manager
 * for AIMClient.getUid() to transfer them. On any Throwable they log a warning and fall back to
 * MediaIdManager.convertToUrl. The size readers try a typed dimension or extension keys in a fixed
 * order, treating missing or non-numeric values as 0, and return Size(0, 0) when the input does
 * not qualify.
 */
package unnamed

import android.util.Size

import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMGroupAvatorMediaAuthInfo
import com.alibaba.android.ark.AIMMediaAuthInfo
import com.alibaba.android.ark.AIMMediaAuthScene
import com.alibaba.android.ark.AIMMsgMediaAuthInfo
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.model.MessageModel
import com.laiwang.protocol.media.MediaIdManager

object MediaUrlUtil {

    /**
     * 获取Media Url
     *
     * @param mediaId
     */
    fun toUrl(mediaId: String): String {
        // Shadowed as nullable to hold the transfer result; the closing !! throws
        // NullPointerException if a conversion yields null.
        var mediaId: String? = mediaId
        // Any other string, such as an ordinary URL, is returned as given.
        if (MediaIdManager.isMediaIdUri(mediaId)) {
            try {
                // Catching Throwable sends errors as well as exceptions to the fallback below.
                mediaId = AIMEngine.GetAIMEngine().GetIMManager(AIMClient.getUid()).GetMediaService().TransferMediaIdToUrl(mediaId)
            } catch (e: Throwable) {
                ImLogger.warn("MediaIdUtil", "parse2Url: " + e.message)
                mediaId = MediaIdManager.convertToUrl(mediaId)
            }
        }
        return mediaId!!
    }

    /**
     * 获取Media Url，包含权限信息
     *
     * @param mediaId
     */
    fun toAuthUrl(mediaId: String, model: MessageModel?): String {
        var mediaId: String? = mediaId
        if (MediaIdManager.isMediaIdUri(mediaId)) {
            try {
                mediaId =
                        if (model != null) {
                            // Auth info uses the MAC_MSG scene and null as its second argument.
                            // The model's cid goes in the group-avatar part, and cid plus
                            // messageId in the message part.
                            val aimMediaAuthInfo = AIMMediaAuthInfo(
                                    AIMMediaAuthScene.MAC_MSG, null,
                                    AIMGroupAvatorMediaAuthInfo(model.cid), AIMMsgMediaAuthInfo(model.cid, model.messageId))
                            val url: String? =
                                    AIMEngine.GetAIMEngine().GetIMManager(AIMClient.getUid()).GetMediaService().TransferMediaIdToAuthUrl(mediaId, aimMediaAuthInfo)
                            // A null authorised URL falls back to the plain transfer, so a model
                            // never leaves the id unconverted on that path.
                            url
                                    ?: AIMEngine.GetAIMEngine().GetIMManager(AIMClient.getUid()).GetMediaService().TransferMediaIdToUrl(mediaId)
                        } else {
                            AIMEngine.GetAIMEngine().GetIMManager(AIMClient.getUid()).GetMediaService().TransferMediaIdToUrl(mediaId)
                        }
            } catch (e: Throwable) {
                ImLogger.warn("MediaIdUtil", "parse2Url: " + e.message)
                mediaId = MediaIdManager.convertToUrl(mediaId)
            }
        }
        return mediaId!!
    }

    /**
     * 获取Media Id
     *
     * @param url
     */
    fun toMediaId(url: String): String {
        // Delegates directly, with no URI check or fallback.
        return MediaIdManager.transferToMediaIdFromUrl(url)
    }

    /**
     * 获取图片的尺寸
     */
    fun getImageSize(message: Message?): Size {
        // Only image content is read; a null message or any other content kind gives Size(0, 0).
        val iContent: MessageContent? = message?.messageContent()
        if (message != null && iContent is MessageContent.ImageContent) {
            var height = iContent.height
            // Height order is content, then "image_height", then "height". Example: content 0,
            // "image_height" "abc", "height" "480" → 480.
            if (height == 0) {
                height = message.extension("image_height")?.toIntOrNull() ?: 0
            }
            if (height == 0) {
                // compatible
                height = message.extension("height")?.toIntOrNull() ?: 0
            }
            var width = iContent.width
            if (width == 0) {
                width = message.extension("image_width")?.toIntOrNull() ?: 0
            }
            if (width == 0) {
                // 兼容
                width = message.extension("width")?.toIntOrNull() ?: 0
            }
            return Size(width, height)
        }
        return Size(0, 0)
    }

    /**
     * 获取图片的尺寸
     */
    fun getImageSizeFromModel(model: MessageModel?): Size {
        // Reads only the extension map, never the content; a null model or map gives 0×0.
        val extension = model?.extension
        if (extension!=null) {
            var height = extension.get("image_height")?.toIntOrNull() ?: 0
            if (height == 0) {
                // compatible
                height = extension.get("height")?.toIntOrNull() ?: 0
            }
            var width = extension.get("image_width")?.toIntOrNull()?:0
            if (width == 0) {
                // 兼容
                width = extension.get("width")?.toIntOrNull()?:0
            }
            return Size(width, height)
        }
        return Size(0, 0)
    }

    /**
     * 获取视频的尺寸
     */
    fun getVideoSize(message: Message?): Size {
        val iContent: MessageContent? = message?.messageContent()
        // Same order as images but with the "video_height" and "video_width" keys before the
        // generic ones.
        if (message != null && iContent is MessageContent.VideoContent) {
            var height = iContent.height
            if (height == 0) {
                height = message.extension("video_height")?.toIntOrNull() ?: 0
            }
            if (height == 0) {
                // compatible
                height = message.extension("height")?.toIntOrNull() ?: 0
            }
            var width = iContent.width
            if (width == 0) {
                width = message.extension("video_width")?.toIntOrNull() ?: 0
            }
            if (width == 0) {
                width = message.extension("width")?.toIntOrNull() ?: 0
            }
            return Size(width, height)
        }
        return Size(0, 0)
    }

    /**
     * 获取视频的尺寸
     */
    fun getVideoSizeFromModel(model: MessageModel?): Size {
        val content = model?.content
        val videoContent = content?.video
        // Needs both a model and its video content; dimensions come from the content first, then
        // the video_* and generic extension keys.
        if (model != null && videoContent!=null){
            var height = model.content.video.height
            if(height!=null&&height==0)
            {
                height = model.extension.get("video_height")?.toIntOrNull()?:0
            }
            if(height!=null&&height==0)
            {
                // compatible
                height = model.extension.get("height")?.toIntOrNull()?:0
            }
            var width = model.content.video.width
            if(width!=null&&width==0)
            {
                width = model.extension.get("video_width")?.toIntOrNull()?:0
            }
            if (width!=null&&width==0)
            {
                width = model.extension.get("width")?.toIntOrNull()?:0
            }
            return Size(width, height)
        }
        return Size(0,0)
    }

}
