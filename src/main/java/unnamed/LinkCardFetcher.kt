/*
 * Resolves a link into a LinkCardObject and passes it to a callback. It checks the cache first;
 * otherwise it parses the URL through ShareReverseInterface, and FetchCallback converts, caches
 * and forwards the result. The callback gets null when the link is null or parsing fails.
 */
package unnamed

import com.alibaba.android.dingtalkim.link.linkcardv2.model.LinkCardObject
import com.alibaba.dingtalk.sharebase.ShareReverseInterface
import com.alibaba.dingtalk.sharebase.idl.ShareModel

class LinkCardFetcher {

    /**
     * On a cache hit the callback runs synchronously and no parse starts. Otherwise the result
     * arrives later through FetchCallback. The value the callback returns is discarded.
     */
    fun <T> fetchLinkCardInfo(link: String?, cache: LinkCardCache?, onLoadCardInfo: (LinkCardObject?) -> T) {
        link?.let {
            //优先命中缓存
            cache?.get(link)?.let {
                onLoadCardInfo(it)
                return
            }
            //解析链接获取卡片信息
            val callback = FetchCallback(cache, link, onLoadCardInfo)
            ShareReverseInterface.getInterfaceImpl().parseUrlFilter(link, callback)
            return
        }
        //link 为空,视为转换失败,回调 null
        onLoadCardInfo(null)
    }


    /**
     * Keeps the cache and the original link so a converted card can be stored under the same key
     * the caller looked up.
     */
    class FetchCallback<T>(private val cache: LinkCardCache?, private val link: String, private val onLoadCardInfo: (LinkCardObject?) -> T) : DataCallback<ShareModel?> {

        override fun onDataReceived(data: ShareModel?) {
            handleModel(data)
        }

        fun handleModel(model: ShareModel?) {
            // A null model, or one that fails conversion, gives a null card. That null still
            // reaches the callback below.
            val cardObject: LinkCardObject? = LinkCardObject.fromShareModel(model)
            //更新缓存,下次再获取相同链接,可以从缓存读取
            cardObject?.let { cache?.put(link, it) }
            //回调
            onLoadCardInfo(cardObject)
        }

        /**
         * A failure is logged and reported as null, the same outcome as a null link.
         */
        override fun onException(code: String, reason: String) {
            Logger2.error("LinkCardFetcher", "fetchLinkCardInfo fail code=$code reason=$reason")
            onLoadCardInfo(null)
        }

        override fun onProgress(id: Any, progress: Int) {
        }


    }


}
