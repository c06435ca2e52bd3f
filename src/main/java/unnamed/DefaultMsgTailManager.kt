/*
 * Registers the good-news handler first, so good news takes priority.
 */
package unnamed

/**
 * 默认的消息尾部插件管理器
 */
class DefaultMsgTailManager : MsgTailManager() {

    init {
        addHandler(GoodNewsTailHandler())
        // 水印打卡插件
        addHandler(WatermarkClockInTailHandler())
    }
}
