/*
 * Each step takes a Message, mutates its image content in place and returns the same Message.
 * Failure is signalled by throwing UploadPipeline.StepException with a code and reason. Validate
 * and upload throw on bad input, while compress and resize leave the message unchanged when
 * decoding fails. Compress and resize point the url at a new JPEG in the cache directory, so any
 * step run after them reads that file. Upload finally replaces the path with the returned media
 * id.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent
import java.io.File
import java.io.FileOutputStream

// The steps of an image message's upload: validate, compress, resize, encrypt, upload.

private fun imageOf(message: Message): MessageContent.ImageContent =
    message.messageContent() as? MessageContent.ImageContent
        ?: throw UploadPipeline.StepException("0", "not an image message")

/**
 * A null url becomes an empty path, which is not a file, so validation rejects it.
 */
private fun localFile(content: MessageContent.ImageContent): File = File(content.url() ?: "")

private fun rewrite(message: Message, bitmap: Bitmap, quality: Int): File {
    // Each rewrite creates a new temp file; the previous file is left in place.
    val out = File.createTempFile("img", ".jpg", AppContextHolder.getContext().cacheDir)
    FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
    val content = imageOf(message)
    content.setUrl(out.absolutePath)
    content.setWidth(bitmap.width)
    content.setHeight(bitmap.height)
    return out
}

/** The picture is a readable local image. */
class ImageValidateStep : UploadPipeline.Step<Message> {
    override fun process(item: Message): Message {
        val file = localFile(imageOf(item))
        if (!file.isFile) throw UploadPipeline.StepException("0", "image file not found")
        // inJustDecodeBounds reads only the header into outWidth and outHeight without allocating
        // pixels. A non-image leaves them at -1, which the next check rejects.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw UploadPipeline.StepException("0", "not an image")
        return item
    }
}

/** Pictures over [MAX_BYTES] are re-encoded as JPEG. */
class ImageCompressStep : UploadPipeline.Step<Message> {
    override fun process(item: Message): Message {
        val file = localFile(imageOf(item))
        // The limit is 1 MiB (1,048,576 bytes). A larger file is decoded and re-encoded at quality
        // 80, and one that fails to decode passes unchanged.
        if (file.length() > MAX_BYTES) {
            BitmapFactory.decodeFile(file.absolutePath)?.let { rewrite(item, it, 80) }
        }
        return item
    }

    companion object {
        const val MAX_BYTES = 1024L * 1024L
    }
}

/** Pictures wider or taller than [MAX_SIDE] are scaled down to fit. */
class ImageResizeStep : UploadPipeline.Step<Message> {
    override fun process(item: Message): Message {
        val file = localFile(imageOf(item))
        // Unlike validation, a missing file is passed through rather than rejected.
        if (!file.isFile) return item
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        // The longer side decides. For example, 4000x3000 gives scale 1280/4000 = 0.32, so the
        // result is 1280x960 written at quality 90.
        val side = maxOf(bounds.outWidth, bounds.outHeight)
        if (side > MAX_SIDE) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return item
            val scale = MAX_SIDE.toFloat() / side
            rewrite(item, Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true), 90)
        }
        return item
    }

    companion object {
        const val MAX_SIDE = 1280
    }
}

/** Marks pictures of encrypted chats to be stored encrypted ("open_crypto" = "1"). */
class ImageEncryptStep : UploadPipeline.Step<Message> {
    override fun process(item: Message): Message {
        if (EncryptionChecker.get().isEncrypted(item.conversation(), true)) {
            // Marked only when the message has an extension map; without one, nothing is recorded.
            item.extension()?.put("open_crypto", "1")
        }
        return item
    }
}

/** Uploads the picture through the media uploader; the image URL becomes the media id it answers. */
class ImageUploadStep : UploadPipeline.Step<Message> {
    override fun process(item: Message): Message {
        val uploader = ServiceLocator2.getService(MediaUploader::class.java)
            ?: throw UploadPipeline.StepException("500", "no media uploader")
        val content = imageOf(item)
        // A null answer from the uploader counts as a failed upload.
        val mediaId = uploader.upload(localFile(content)) ?: throw UploadPipeline.StepException("500", "upload failed")
        content.setUrl(mediaId)
        return item
    }
}
