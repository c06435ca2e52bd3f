package unnamed

/**
 * 钉钉分享服务
 */
interface DingtalkShareService : ShareServiceBase {
    /**
     * 当前钉钉是否可用
     * @return true: 可用，false: 不可用
     */
    fun isAvailable(): Boolean
}
