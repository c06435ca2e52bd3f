package unnamed

/** A drive call's answer: data on success, else the error. */
class DiskResult<T> {
    var isSuccess = false
    private var data: T? = null
    private var error: CallbackError? = null

    constructor()

    constructor(success: Boolean) {
        this.isSuccess = success
    }

    constructor(error: CallbackError) {
        setError(error)
    }

    fun data(): T? = data

    fun error(): CallbackError? = error

    fun setData(data: T?) {
        this.data = data
        isSuccess = true
    }

    fun setError(error: CallbackError?) {
        this.error = error
        isSuccess = false
    }

    companion object {
        @JvmStatic
        fun <T> of(data: T?): DiskResult<T> = DiskResult<T>().apply { setData(data) }
    }
}
