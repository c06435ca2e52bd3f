package unnamed

interface Interceptor {

    /**
     * Lower values are ordered first in InterceptorRegistry2.interceptorQueue.
     */
    val priority: Int

    /**
     * Name of this interceptor.
     * better to be unique but not strict.
     */
    val name: String

    /**
     * 该方法里添加自己的拦截事件
     *
     * @param result scan result
     * @param callback result callback we need
     */
    fun scanWithController(result: String, callback: InterceptCallback, controller: ScanController)

    /**
     * 匹配规则，根据规则去匹配前面的跳转结果
     */
    fun matches(result: String): Boolean
}
