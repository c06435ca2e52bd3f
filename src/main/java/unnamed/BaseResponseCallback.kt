package unnamed

import com.laiwang.idl.client.ResponseCallback

/**
 * Turns an IDL answer (model [M]) into the app's result [R] for a DataCallback: convertDo maps the
 * model, errors pass through with their code and reason.
 */
abstract class BaseResponseCallback<R, M>(private val delegate: DataCallback<*>?) : ResponseCallback<M>, IdlCallback<M> {
    abstract fun convertDo(data: M?): R?

    override fun onSuccess(model: M?) {
        @Suppress("UNCHECKED_CAST")
        (delegate as DataCallback<R>?)?.onDataReceived(convertDo(model) as R)
    }

    override fun onException(code: String?, reason: String?) {
        delegate?.onException(code, reason)
    }
}
