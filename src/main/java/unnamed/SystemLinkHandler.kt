package unnamed

import com.alibaba.android.dingtalkim.base.model.SystemLinkDo
import com.alibaba.wukong.im.Message

/** Keeps the parsed data object of a message (file card, system link) in its memory cache. */
object SystemLinkHandler {
    /** Memory-cache key the chat rows read the parsed object from. */
    const val KEY_THIRD_PARTY_DO = "thirdPartyDo"

    @JvmStatic
    fun attachLink(message: Message, linkDo: Any?) {
        if (linkDo != null) message.putMemoryCache(KEY_THIRD_PARTY_DO, linkDo)
    }

    /** A system tip row: its link text becomes the row's link. */
    @JvmStatic
    fun handle(message: Message, linkDo: SystemLinkDo) {
        attachLink(message, linkDo)
    }

    @JvmStatic
    fun applyLink(message: Message): SystemLinkDo? = message.getMemoryCache<Any?>(KEY_THIRD_PARTY_DO) as? SystemLinkDo

    /** The shared drive link of a type-504 message, as attached. */
    @JvmStatic
    fun getSpaceLink(message: Message): Any? = message.getMemoryCache<Any?>(KEY_THIRD_PARTY_DO)
}
