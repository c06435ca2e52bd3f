package unnamed

/**
 * Answer of an IDL call handed on to a DataCallback: the server's model [M] is converted to the
 * caller's result [R] by convertDo; errors pass through with their code and reason.
 */
abstract class BaseResponseCallback<M, R>(private val callback: DataCallback<R>?) : IdlCallback<M> {

    abstract fun convertDo(`object`: M?): R?

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: M?) {
        callback?.onDataReceived(convertDo(result) as R)
    }

    override fun onException(code: String?, reason: String?) {
        callback?.onException(code ?: "", reason ?: "")
    }
}
