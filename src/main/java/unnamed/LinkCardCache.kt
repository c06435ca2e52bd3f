/*
 * Stores parsed link cards keyed by their link URL string.
 */
package unnamed

import com.alibaba.android.dingtalkim.link.linkcardv2.model.LinkCardObject

interface LinkCardCache {

    fun get(linkUrl: String): LinkCardObject?

    fun put(linkUrl: String, cardObject: LinkCardObject)
}
