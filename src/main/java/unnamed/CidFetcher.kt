/*
 * Resolves an open conversation id to a cid through the remote IMOpenBaseService and reports the
 * outcome on a DataCallback. fetchCid checks its input, then gives the service a CidCallback, a
 * BaseResponseCallback whose conversion step returns the received cid string unchanged.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.dingtalkim.chat.imopen.idl.IMOpenBaseService
import com.laiwang.idl.client.ServiceFactory

class CidFetcher : CidFetcherApi {

    override fun fetchCid(openConversationId: String?, callback: DataCallback<String>?) {
        if (callback == null) {
            return
        }
        // A null or empty id is rejected on the callback before any remote call.
        if (TextUtils.isEmpty(openConversationId)) {
            CallbackUtils2.reject(callback, "101002", "PARAMETER_ERR")
            return
        }
        val cidCallback = CidCallback(callback, callback)
        ServiceFactory.get(IMOpenBaseService::class.java)
            .getCidByOpenConversationId(openConversationId, cidCallback)
    }

    class CidCallback(
        private val callback: DataCallback<*>?,
        parent: DataCallback<*>?
    ) : BaseResponseCallback<String, String>(parent) {

        override fun convertDo(o: String?): String? {
            return convertCid(o)
        }

        fun convertCid(cid: String?): String? {
            return cid
        }
    }
}
