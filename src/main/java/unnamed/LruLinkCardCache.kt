/*
 * Backs LinkCardCache with android.util.LruCache. Since sizeOf is not overridden, capacity counts
 * entries, and past it the least recently used card is dropped.
 */
package unnamed

import android.util.LruCache
import com.alibaba.android.dingtalkim.link.linkcardv2.model.LinkCardObject

class LruLinkCardCache(size: Int) : LinkCardCache {

    private val maxSize: Int
    private val lruCache: LruCache<String, LinkCardObject>

    init {
        this.maxSize = size
        this.lruCache = LruCache(maxSize)
    }

    /**
     * Returns null on a miss; a hit also marks the entry as recently used.
     */
    override fun get(linkUrl: String): LinkCardObject? {
        return lruCache.get(linkUrl)
    }

    override fun put(linkUrl: String, cardObject: LinkCardObject) {
        lruCache.put(linkUrl, cardObject)
    }


}
