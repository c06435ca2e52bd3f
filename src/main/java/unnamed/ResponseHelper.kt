package unnamed

import com.laiwang.idl.client.push.ReceiverMessageHandler
import com.laiwang.protocol.core.Constants

/** Answers a push: success, or failure with a status (server error when none is given). */
object ResponseHelper {
    @JvmStatic
    fun success(callback: ReceiverMessageHandler.Callback?) {
        callback?.onSuccess()
    }

    @JvmStatic
    fun fail(callback: ReceiverMessageHandler.Callback?, message: String?) {
        fail(callback, Constants.Status.SERVER_ERROR, message)
    }

    @JvmStatic
    fun fail(callback: ReceiverMessageHandler.Callback?, status: String, message: String?) {
        callback?.onFailure(status, message)
    }
}
