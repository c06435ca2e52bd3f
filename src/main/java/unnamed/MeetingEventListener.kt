package unnamed

/**
 * 会议事件回调监听
 */
interface MeetingEventListener {
    /**
     * 媒体参数更新回调
     *
     * @param setting 媒体参数
     */
    fun onOptionsUpdated(setting: JoinOptions)

    /**
     * 错误回调
     *
     * @param code    错误码
     * @param message 错误信息
     */
    fun onError(code: String, message: String?)
}
