package unnamed

import com.laiwang.idl.client.ResponseCallback

/** Hands an IDL answer on to a DataCallback as it is. */
open class IdlCallbackAdapter<T>(private val delegate: DataCallback<T>?) : ResponseCallback<T> {
    override fun onSuccess(model: T) {
        delegate?.onDataReceived(model)
    }

    override fun onException(code: String?, reason: String?) {
        delegate?.onException(code, reason)
    }
}
