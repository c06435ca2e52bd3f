package unnamed

/**
 * 默认的远程数据错误数据定义类
 */
data class RemoteError(val code: String?, val msg: String?)
