/*
 * Resolves a user's display name in a conversation. It fetches the group nickname and passes it,
 * with the remark and the real name, to ImUserShowUtils for the given display situation.
 */
package unnamed

import com.alibaba.android.dingtalkim.utils.name.ImUserDisplaySituation
import com.alibaba.wukong.im.GroupNickService
import com.alibaba.wukong.im.IMEngine

class ImDisplayNames {

    companion object {

        @JvmStatic
        fun getDisplayName(
            uid: String,
            cid: String,
            realName: String,
            remark: String?
        ): String {
            // Uses the read/unread list as the default situation.
            return getDisplayName(
                ImUserDisplaySituation.READ_UNREAD_LIST,
                uid,
                cid,
                realName,
                remark
            )
        }

        /**
         * @param scheme 场景
         * @param realName 真实名称
         * @param remark 企业成员备注名
         */
        @JvmStatic
        fun getDisplayName(
            scheme: ImUserDisplaySituation,
            uid: String,
            cid: String,
            realName: String,
            remark: String?,
        ): String = try {
            var groupNick = ""
            if (!UidUtils.isEmpty(cid)) {
                val service = IMEngine.getIMService(GroupNickService::class.java)
                // uid must be numeric. A NumberFormatException here, like any other exception in
                // this block, is logged and gives an empty name.
                groupNick = service.getGroupNickSync(cid, uid.toLong(), true)?.groupNick.orEmpty()
            }
            ImUserShowUtils.getDisplayName(scheme, groupNick, remark, realName)
        } catch (e: Exception) {
            Logger.error(
                "IM",
                "ImDisplayNameUtils",
                "Cast Type Error:${e.message}"
            )
            ""
        }

        @JvmStatic
        fun pickFirstNonEmpty(first: String?, second: String?, third: String?): String {
            if (!first.isNullOrEmpty()) return first
            // Example: (null, "", "c") returns "c", and three null or empty inputs return "".
            return if (!second.isNullOrEmpty()) second
            else if (!third.isNullOrEmpty()) third
            else ""
        }
    }
}
