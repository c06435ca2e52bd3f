package unnamed

/** A drive call's answer: data on success, else the error. */
class DiskResult<T> {
    private var success = false
    private var data: T? = null
    private var error: CallbackError? = null

    constructor()

    constructor(success: Boolean) {
        this.success = success
    }

    constructor(error: CallbackError) {
        setError(error)
    }

    val isSuccess: Boolean
        get() = success

    fun data(): T? = data

    fun error(): CallbackError? = error

    fun setData(data: T?) {
        this.data = data
        success = true
    }

    fun setError(error: CallbackError?) {
        this.error = error
        success = false
    }

    companion object {
        @JvmStatic
        fun <T> of(data: T): DiskResult<T> = DiskResult<T>().apply { setData(data) }
    }
}
