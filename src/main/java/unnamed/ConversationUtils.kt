package unnamed

/** Conversation helpers; the v3 shooting upgrade is the lemon switch of that name. */
object ConversationUtils {
    @JvmStatic
    fun isShootingV3UpgradeEnabled(): Boolean =
        ServiceLocator2.get(com.alibaba.taurus.config.ConfigService::class.java)
            ?.getBoolean("app_config", "taopai_sdk_upgrade_for_shooting_v3_enable", false) ?: false

    /** Whether I own the group [conversation]. */
    @JvmStatic
    fun isOwner(conversation: com.alibaba.wukong.im.Conversation?): Boolean =
        conversation != null && conversation.ownerId != 0L && conversation.ownerId == AccountHolder.getUid()

    /** The organisation a conversation belongs to (its "orgId" extension), 0 for none. */
    @JvmStatic
    fun getOrgId(conversation: com.alibaba.wukong.im.Conversation?): Long = ConversationHelper.getOrgId(conversation)
}
