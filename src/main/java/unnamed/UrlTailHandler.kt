/*
 * Accepts any recognized tail type whose URL is non-empty and ignores the original message id; the
 * base class has already rejected unknown types.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.dingtalkim.chat.msgtail.bean.TailTypeEnum
import com.alibaba.wukong.im.Message

/**
 * 仅有URL的尾部插件处理器
 */
class UrlTailHandler : BaseMsgTailHandler() {

    override fun matches(tailTypeEnum: TailTypeEnum?, tailTypeStr: String?, tailUrl: String?, tailOriginalMsgId: Long,
                         msg: Message): Boolean {
        // 满足url不为空的就显示
        return !TextUtils.isEmpty(tailUrl)
    }
}
