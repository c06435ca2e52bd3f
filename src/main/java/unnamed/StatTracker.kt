package unnamed

/** Success, failure and count statistics of app modules (set in ServiceLocator2 by the analytics host). */
interface StatTracker {
    fun trackSuccess(module: String?, point: String?, args: Map<String?, String?>?)

    fun trackFail(module: String?, point: String?, code: String?, message: String?, args: Map<String?, String?>?)

    fun trackCount(module: String?, point: String?, count: Int, dims: Map<String, String>?)
}
