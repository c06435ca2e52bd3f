package unnamed

@Deprecated(
    "this class is deprecated, see ScanInterceptor instead.",
    ReplaceWith("ScanInterceptor", "com.alibaba.taurus.scan.interceptor.ScanInterceptor")
)
interface LegacyInterceptor : Interceptor {
    /**
     * @param result scan result
     * @param callback result callback we need
     */
    fun scan(result: String, callback: InterceptCallback)

    /**
     * Bridges the old scan() signature; the controller is ignored.
     */
    override fun scanWithController(result: String, callback: InterceptCallback, controller: ScanController) {
        scan(result, callback)
    }
}
