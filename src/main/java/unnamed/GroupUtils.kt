package unnamed

import com.alibaba.wukong.im.Conversation

/** Group conversation checks. */
object GroupUtils {
    /** Conversation type of a group chat (1 is a single chat). */
    const val TYPE_GROUP = 2

    @JvmStatic
    fun isGroupConversation(conversation: Conversation?): Boolean = conversation?.type() == TYPE_GROUP

    /** The conversation's row offers global tags (the global tag module is on). */
    @JvmStatic
    fun g(conversation: Conversation?): Boolean =
        conversation != null && com.alibaba.dingtalk.globaltag.base.GlobalTagInterface.getInterfaceImpl()?.isGlobalTagEnable == true

    /** userType of an organisation's admin account. */
    const val USER_TYPE_ADMIN = 2

    @JvmStatic
    fun isAdminProfile(profile: com.alibaba.android.dingtalk.userbase.model.UserProfileObject?): Boolean =
        profile?.userType == USER_TYPE_ADMIN
}
