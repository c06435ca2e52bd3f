/*
 * Guards the three CrowdIService calls. Each entry point returns silently when no callback is
 * given. A missing or empty uid, or uid list, is reported as the parameter error through
 * CallbackUtils2. Otherwise the service comes from ServiceFactory and gets an IdlCallbackAdapter
 * subclass that delegates to the caller's callback. PublicNotifyManager routes its subscribe,
 * unsubscribe and status lookups through here.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.account.idl.CrowdIService
import com.alibaba.android.dingtalkim.chat.account.idl.model.CrowdSubscribeStatus
import com.laiwang.idl.client.ServiceFactory

object CrowdSubscribeService {

    /**
     * subscribe
     *
     * @param uid      用户uid
     * @param callback 回调结果
     */
    fun subscribe2(uid: String?, callback: DataCallback<Any>?) {
        if (null == callback) return
        // Both null and an empty uid are rejected, but a uid of only spaces is still sent.
        if (uid.isNullOrEmpty()) {
            CallbackUtils2.onException(callback, "101002", "PARAMETER_ERR")
            return
        }

        val idlCallback = SubscribeCallback(callback, callback)
        ServiceFactory.get(CrowdIService::class.java).subscribe(uid, idlCallback)
    }

    /**
     * The caller's callback becomes the adapter's delegate, which receives the result or the
     * error.
     */
    private class SubscribeCallback(private val callback: DataCallback<Any>?, delegate: DataCallback<Any>?) : IdlCallbackAdapter<Any>(delegate)

    /**
     * unsubscribe
     *
     * @param uid      用户uid
     * @param callback 回调结果
     */
    fun unsubscribe2(uid: String?, callback: DataCallback<Any>?) {
        if (null == callback) return
        if (uid.isNullOrEmpty()) {
            CallbackUtils2.onException(callback, "101002", "PARAMETER_ERR")
            return
        }

        val idlCallback = UnsubscribeCallback(callback, callback)
        ServiceFactory.get(CrowdIService::class.java).unsubscribe(uid, idlCallback)
    }


    private class UnsubscribeCallback(private val callback: DataCallback<Any>?, delegate: DataCallback<Any>?) : IdlCallbackAdapter<Any>(delegate)

    /**
     * 查询订阅状态
     *
     * @param uids     用户uid列表
     * @param callback 回调结果
     */
    fun querySubscribeStatus(uids: List<String>?, callback: DataCallback<Map<String, CrowdSubscribeStatus>>?) {
        if (null == callback) return
        /**
         * The list must hold at least one uid; its entries themselves are not checked.
         */
        if (null == uids || uids.isEmpty()) {
            CallbackUtils2.onException(callback, "101002", "PARAMETER_ERR")
            return
        }

        val idlCallback = QuerySubscribeStatusCallback(callback, callback)
        ServiceFactory.get(CrowdIService::class.java).subscribeStatus(uids, idlCallback)
    }

    private class QuerySubscribeStatusCallback(private val callback: DataCallback<Map<String, CrowdSubscribeStatus>>?, delegate: DataCallback<Map<String, CrowdSubscribeStatus>>?) : IdlCallbackAdapter<Map<String, CrowdSubscribeStatus>>(delegate)
}
