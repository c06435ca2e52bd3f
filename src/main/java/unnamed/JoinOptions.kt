package unnamed

/**
 * 用户入会时的媒体设置
 */
class JoinOptions(
        /**
         * 默认是否 开麦
         */
        val unMuteAudio: Boolean = false,
        /**
         * 默认是否 开视频
         */
        val unMuteVideo: Boolean = false,
        /**
         * 默认是否 开共享
         */
        val share: Boolean = false)
