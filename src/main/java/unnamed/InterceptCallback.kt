package unnamed

/**
 * The handler waits 10 seconds for one call to either method per scan. Without one, the scan
 * counts as timed out.
 */
interface InterceptCallback {
    /**
     * 在拦截器中内部遇到不可处理的错误时调用
     * @param option 可定制dialog属性。主要是是否显示dialog
     */
    fun onError(e: Exception, option: ScanDialogConfig)

    /**
     * 成功时回调
     * @param isInterceptor 是否处理了这次扫描。如果处理了，那么就不会继续走其余的拦截器
     * @param result 扫码结果供拦截器处理,你可以在不处理这次扫描的情况下修改扫描结果，
     *               之后的 Interceptor 会拿到最新的 result
     */
    fun onResult(isInterceptor: Boolean, result: String)
}
