package unnamed

import com.alibaba.wukong.im.Conversation

/** Checks of a conversation's kind and policy. */
object ConversationHelper {
    /** Conversation extension that marks a restricted (secure) conversation. */
    const val KEY_RESTRICTED = "restricted"

    /** Restricted conversations: watermark, no screenshot, no save/share. */
    @JvmStatic
    fun isSupported(conversation: Conversation?): Boolean = conversation?.extension(KEY_RESTRICTED) == "1"

    /** The peer's uid of the single chat [cid] ("uidA:uidB"), or 0 when cid is no single chat's. */
    @JvmStatic
    fun a(cid: String?): Long {
        val uids = cid?.split(":") ?: return 0L
        if (uids.size != 2) return 0L
        val first = uids[0].toLongOrNull() ?: return 0L
        val second = uids[1].toLongOrNull() ?: return 0L
        return if (first == AccountHolder.getUid()) second else first
    }

    /** A single chat's id ("uidA:uidB"). */
    @JvmStatic
    fun isSingleChat(cid: String?): Boolean = a(cid) != 0L

    /** Conversation extension that makes a conversation read-only (files sent as 6008). */
    const val KEY_READ_ONLY = "read_only"

    @JvmStatic
    fun isReadOnly(conversation: Conversation?): Boolean = conversation?.extension(KEY_READ_ONLY) == "1"

    /** A chat with oneself: single-chat id "uid:uid" of the signed-in user. */
    @JvmStatic
    fun isSelfChat(cid: String?): Boolean {
        val uids = cid?.split(":") ?: return false
        return uids.size == 2 && uids[0] == uids[1] && uids[0] == AccountHolder.getUid().toString()
    }

    /** Conversations whose cloud documents are turned off (extension "cloud_doc_disabled" = "1"). */
    @JvmStatic
    fun isCloudDocDisabled(conversation: Conversation?): Boolean = conversation?.extension("cloud_doc_disabled") == "1"

    /** Conversations of special kinds (extension "special" = "1"): official accounts, notices. */
    @JvmStatic
    fun isSpecialConversation(conversation: Conversation?): Boolean = conversation?.extension("special") == "1"

    /** Conversations under the tenant's delete policy. */
    @JvmStatic
    fun isAllowedConversation(conversation: Conversation?): Boolean = conversation?.extension("delete_policy") == "1"

    /** Groups managed by an organisation allow multi-select of any message. */
    @JvmStatic
    fun isManagedConversation(conversation: Conversation?): Boolean = conversation?.extension("managed") == "1"

    @JvmStatic
    fun canMultiSelect(conversation: Conversation?): Boolean = isManagedConversation(conversation)

    /** Conversation type of system notices. */
    const val TYPE_SYSTEM = 3

    @JvmStatic
    fun isSystemConversation(conversation: Conversation?): Boolean = conversation?.type() == TYPE_SYSTEM

    /** Whether [cid] is a single chat's ("uidA:uidB") with a peer uid. */
    @JvmStatic
    fun isValidUid(cid: String?): Boolean = a(cid) != 0L

    /** The org a group belongs to (extension "orgId"), 0 when none. */
    @JvmStatic
    fun getOrgId(conversation: Conversation?): Long = conversation?.extension("orgId")?.toLongOrNull() ?: 0L

    /** The other party's uid of a single chat or account conversation id. */
    @JvmStatic
    fun getUid(cid: String?): Long = a(cid)

    /** Conversations exempt from the meeting ban: listed in app_config "im_meeting_ban_exempt_cids" (comma-separated). */
    @JvmStatic
    fun isExemptConversation(cid: String?): Boolean = !cid.isNullOrEmpty() &&
        ServiceLocator2.get(com.alibaba.taurus.config.ConfigService::class.java)
            ?.getConfig("app_config", "im_meeting_ban_exempt_cids", "")?.split(",")?.contains(cid) == true

    /** The id of [conversation], or "" for none. */
    @JvmStatic
    fun ab(conversation: Conversation?): String = conversation?.conversationId() ?: ""

    /** A conversation id the engine can hold: not blank. */
    @JvmStatic
    fun isValidConversationId(cid: String?): Boolean = !cid.isNullOrBlank()

    /** A conversation with members of another domain (organisation network). */
    @JvmStatic
    fun isCrossDomain(conversation: Conversation?): Boolean = conversation?.extension("cross_domain") == "1"
}
