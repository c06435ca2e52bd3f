/*
 * Holds the emotion version from a reply response for TopicEmotionHelper.saveReply to compare with
 * the cached version; a null response yields version 0.
 */
package unnamed

import com.alibaba.android.dingtalkim.topic.model.GroupConvTopicEmotionReplyResponse

/**
 * reply接口返回对应的参数。
 */
class EmotionReplyParams {
    /**
     * 此emotion对应的版本号。
     */
    var version: Long = 0

    companion object {
        /**
         * 由reply接口的返回生成参数。
         * @param response reply接口的返回。
         * @return         对应的参数。
         */
        fun fromResponse(response: GroupConvTopicEmotionReplyResponse?): EmotionReplyParams {
            val params = EmotionReplyParams()
            params.version = response?.version ?: 0
            return params
        }
    }
}
