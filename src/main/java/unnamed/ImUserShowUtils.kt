package unnamed

import com.alibaba.android.dingtalkim.utils.name.ImUserDisplaySituation

object ImUserShowUtils {
    /** The group nick first, then the remark, then the real name; a single chat has no group nick. */
    @JvmStatic
    fun getDisplayName(scheme: ImUserDisplaySituation, groupNick: String?, remark: String?, realName: String?): String {
        if (scheme != ImUserDisplaySituation.CHAT_SINGLE && !groupNick.isNullOrEmpty()) return groupNick
        if (!remark.isNullOrEmpty()) return remark
        return realName.orEmpty()
    }
}
