// Replacement for the media store's upload server: keeps uploaded files in memory, answers "@media/<n>".
package unnamed

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class InMemoryMediaServer : MediaUploader {
    private val next = AtomicInteger(1)
    private val media = ConcurrentHashMap<String, ByteArray>()

    override fun upload(file: File): String? {
        if (!file.isFile) return null
        val id = "@media/" + next.getAndIncrement()
        media[id] = file.readBytes()
        return id
    }

    fun bytesOf(mediaId: String): ByteArray? = media[mediaId]
}
