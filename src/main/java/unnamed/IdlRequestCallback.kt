package unnamed

/** An IDL call's answer passed unchanged to a DataCallback; filters added before the call travel with it. */
open class IdlRequestCallback<T>(dataCallback: DataCallback<T>?) : BaseResponseCallback<T, T>(dataCallback) {
    private val beforeFilters = ArrayList<RequestFilter<*, *>>()

    override fun convertDo(`object`: T?): T? = `object`

    fun addBeforeFiler(filter: RequestFilter<*, *>?) {
        if (filter != null) beforeFilters.add(filter)
    }

    /** The request headers the filters add. */
    fun headers(): Map<String, String> {
        val headers = HashMap<String, String>()
        beforeFilters.forEach { it.apply(headers) }
        return headers
    }
}
