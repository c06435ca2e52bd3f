package unnamed

import com.alibaba.wukong.im.Message

/** Combined rows: a message whose memory cache holds the model of the messages it stands for. */
object CombinedMessageUtils {
    const val KEY_COMBINED_MODEL = "combined_model"

    @JvmStatic
    fun isCombined(message: Message?): Boolean = message?.getMemoryCache<Any?>(KEY_COMBINED_MODEL) is CombinedMsgModel

    @JvmStatic
    fun isCombinedMessage(message: Message?): Boolean = isCombined(message)

    @JvmStatic
    fun getCombinedModel(message: Message?): CombinedMsgModel =
        message?.getMemoryCache<Any?>(KEY_COMBINED_MODEL) as? CombinedMsgModel ?: CombinedMsgModel()
}
