/*
 * Turns a share model into an IM message by choosing the MessageBuilder call from the model's
 * runtime class. For images, videos and files, the size comes from the file at model.path. The
 * extension is the part of the file name after its last dot, or "" if there is none. A folder is
 * sent as a file message with an empty path and the "folder" extension.
 */
package unnamed

import com.alibaba.taurus.im.base.model.share.FileModel
import com.alibaba.taurus.im.base.model.share.FolderModel
import com.alibaba.taurus.im.base.model.share.ImageModel
import com.alibaba.taurus.im.base.model.share.LinkModel
import com.alibaba.taurus.im.base.model.share.ShareModel
import com.alibaba.taurus.im.base.model.share.VideoModel
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import java.io.File

/** Builds the IM message that carries a share model (image, video, file, folder or link). */
object MessageConverter {

    @JvmStatic
    fun buildMessage(model: ShareModel): Message {
        val builder = IMEngine.getIMService(MessageBuilder::class.java)
        val message = when (model) {
            is ImageModel -> builder.buildImageMessage(model.path, File(model.path).name, File(model.path).length(), 1)
            is VideoModel -> builder.buildVideoMessage(model.path, File(model.path).length(), model.fileName, 0, 0, 0,
                model.fileName.substringAfterLast('.', ""), 0, null)
            is FileModel -> builder.buildFileMessage(model.path, File(model.path).length(), model.fileName,
                model.fileName.substringAfterLast('.', ""))
            is FolderModel -> builder.buildFileMessage("", model.size, model.folderName, "folder")
            is LinkModel -> builder.buildLinkedMessage(model.url, model.title, model.content, model.image, model.extension)
            else -> null
        }
        // Any other ShareModel subclass throws here instead of returning null.
        return message ?: throw IllegalArgumentException("no message for " + model.javaClass.simpleName)
    }

    /**
     * Never returns null even though its type allows it, because buildMessage either returns a
     * message or throws.
     */
    @JvmStatic
    fun convert(model: ShareModel): Message? = buildMessage(model)
}
