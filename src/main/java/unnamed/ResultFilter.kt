package unnamed

/**
 * 扫码结果过滤器
 */
interface ResultFilter {
    /**
     * 接收扫码结果
     */
    fun accept(result: String): Boolean
}
