// Replacement for the IM media server (in memory): file bytes stored by media id ("@m<n>"), read back by id or
// by its download URL on this machine (MediaIdManager, "im.media.host").
package unnamed

import com.laiwang.protocol.media.MediaIdManager
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object InMemoryMediaServer : MediaUploader {
    private val media = ConcurrentHashMap<String, ByteArray>()
    private val ids = AtomicLong(1)

    @JvmStatic
    fun put(bytes: ByteArray): String {
        val mediaId = "@m" + ids.getAndIncrement()
        media[mediaId] = bytes
        return mediaId
    }

    /** The bytes of a media id or of its download URL; null when unknown. */
    @JvmStatic
    fun get(mediaIdOrUrl: String): ByteArray? = media[MediaIdManager.transferToMediaIdFromUrl(mediaIdOrUrl)]

    override fun upload(file: File): String? = if (file.isFile) put(file.readBytes()) else null
}
