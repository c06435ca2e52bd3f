/*
 * Sends group-app authorization and send-as-user requests to remote services and returns the
 * results on a DataCallback. Both methods follow one path: drop the call when no callback is
 * given, reject a null request, convert the request with toIdl, fetch the service through
 * ServiceFactory and pass it a BaseResponseCallback subclass. That subclass's convertDo casts the
 * raw reply to its model type and turns it into the caller-facing object with fromIdl.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.GroupAppAuthRequestObject
import com.alibaba.android.dingtalkim.base.model.GroupAppAuthResponseModel
import com.alibaba.android.dingtalkim.base.model.GroupAppAuthResponseObject
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserRequestObject
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserResponseObject
import com.alibaba.android.dingtalkim.base.model.GroupAppUserSendMessageResponseModel
import com.alibaba.android.dingtalkim.chat.imopen.idl.GroupAppAuthService
import com.alibaba.android.dingtalkim.chat.imopen.idl.GroupAppMessageService
import com.laiwang.idl.client.ServiceFactory

class GroupAppApi : GroupAppApiContract {

    override fun auth2(
        request: GroupAppAuthRequestObject?,
        callback: DataCallback<GroupAppAuthResponseObject>?
    ) {
        // With no callback there is nowhere to report a result, so the call ends silently.
        if (callback == null) {
            return
        }
        if (request == null) {
            CallbackUtils2.reject(callback, "101002", "PARAMETER_ERR")
            return
        }
        // The caller's callback is passed both as the stored field and as the parent handed to
        // BaseResponseCallback.
        val responseCallback = AuthResponseCallback(callback, callback)
        ServiceFactory.get(GroupAppAuthService::class.java)
            .auth(GroupAppAuthRequestObject.toIdl(request), responseCallback)
    }

    override fun sendMsgAsUser(
        request: GroupAppSendMsgAsUserRequestObject?,
        callback: DataCallback<GroupAppSendMsgAsUserResponseObject>?
    ) {
        if (callback == null) {
            return
        }
        if (request == null) {
            CallbackUtils2.reject(callback, "101002", "PARAMETER_ERR")
            return
        }
        val responseCallback = SendMsgResponseCallback(callback, callback)
        ServiceFactory.get(GroupAppMessageService::class.java)
            .userSend(GroupAppSendMsgAsUserRequestObject.toIdl(request), responseCallback)
    }

    /**
     * Converts an auth reply for BaseResponseCallback. The nullable cast lets a null reply
     * through, while a reply of any other type throws ClassCastException.
     */
    class AuthResponseCallback(
        private val callback: DataCallback<*>?,
        parent: DataCallback<*>?
    ) : BaseResponseCallback<Any?, Any?>(parent) {

        override fun convertDo(o: Any?): Any? {
            return convertAuthResponse(o as GroupAppAuthResponseModel?)
        }

        fun convertAuthResponse(model: GroupAppAuthResponseModel?): GroupAppAuthResponseObject? {
            return GroupAppAuthResponseObject.fromIdl(model)
        }
    }

    /**
     * Follows the same conversion path as AuthResponseCallback, for the reply of userSend.
     */
    class SendMsgResponseCallback(
        private val callback: DataCallback<*>?,
        parent: DataCallback<*>?
    ) : BaseResponseCallback<Any?, Any?>(parent) {

        override fun convertDo(o: Any?): Any? {
            return convertSendResponse(o as GroupAppUserSendMessageResponseModel?)
        }

        fun convertSendResponse(model: GroupAppUserSendMessageResponseModel?): GroupAppSendMsgAsUserResponseObject? {
            return GroupAppSendMsgAsUserResponseObject.fromIdl(model)
        }
    }
}
