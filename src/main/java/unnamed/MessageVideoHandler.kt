package unnamed

import android.os.Bundle
import com.alibaba.android.dingtalkim.base.model.OpenVideoParams
import com.alibaba.android.dingtalkim.video.handler.VideoPlayInfo
import com.alibaba.wukong.im.Message

/**
 * Hooks for one message's video or bundle. Applicability is judged on the message's own
 * conversation, so a null message means a null conversation.
 */
interface MessageVideoHandler : ConversationFilter {
    /**
     * operation for video open
     *
     * @param message
     * @param params
     */
    fun applyVideoParams(message: Message?, params: OpenVideoParams?)

    /**
     * bundle for message operation
     *
     * @param message
     * @param bundle
     */
    fun applyMessageBundle(message: Message?, bundle: Bundle?)

    /**
     * operation for video play info builder
     *
     * @param message
     * @param builder
     */
    fun applyVideoBuilder(message: Message?, builder: VideoPlayInfo.Builder?)
}
