/*
 * Derives a chat type string from a conversation id: an id holding a colon, such as "a:b", gives
 * singleChat, while "123" or an empty id gives groupChat; getBizName returns a fixed business
 * name.
 */
package unnamed

import android.text.TextUtils

object ChatUtils {
    private fun containsColon(bizId: String): Boolean {
        return if (!TextUtils.isEmpty(bizId)) {
            bizId.contains(":")
        } else false
    }

    /**
     * 根据cid判断是单聊还是群聊，含冒号为单聊
     *
     * @param cid
     * @return 群聊-返回groupChat， 单聊-返回singleChat
     */
    fun getChatType(cid: String): String {
        return if (containsColon(cid)) {
            "singleChat"
        } else "groupChat"
    }

    fun getBizName(): String {
        return "dingdisk"
    }
}
