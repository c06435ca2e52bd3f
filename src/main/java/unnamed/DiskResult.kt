/*
 * isSuccess follows the last setter called: setData marks success and setError marks failure.
 * Neither setter clears the other field, so one result can hold both data and an error.
 */
package unnamed

/** A drive call's answer: data on success, else the error. */
class DiskResult<T> {
    var isSuccess = false
    private var value: T? = null
    private var failure: CallbackError? = null

    val data: T?
        get() = value

    val error: CallbackError?
        get() = failure

    constructor()

    constructor(success: Boolean) {
        this.isSuccess = success
    }

    constructor(error: CallbackError) {
        setError(error)
    }

    fun data(): T? = value

    fun error(): CallbackError? = failure

    fun setData(data: T?) {
        this.value = data
        isSuccess = true
    }

    fun setError(error: CallbackError?) {
        this.failure = error
        isSuccess = false
    }

    companion object {
        @JvmStatic
        fun <T> of(data: T?): DiskResult<T> = DiskResult<T>().apply { setData(data) }
    }
}
