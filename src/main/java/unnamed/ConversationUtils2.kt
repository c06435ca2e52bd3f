/*
 * Classifies conversations from their string extension fields: the interconnection JSON and its
 * domain, the superGroup flag with the member limit, the groupType code and the group name. Each
 * check is a stateless read that takes either a Conversation or its extension map. Absent keys or
 * a null map fall through to false or an empty name, except in isInterconnectionMissing, which
 * treats a null conversation as missing.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.wukong.im.Conversation

object ConversationUtils2 {
    /**
     * The interconnection value is parsed as JSON and only its domain field is compared with the
     * expected string. No exception is caught here, so a malformed value reaches the caller as a
     * fastjson parse error.
     */
    fun isDingdingInterconnection(conversation: Conversation): Boolean {
        val extension: String? = conversation.extension("interconnection")
        if (!TextUtils.isEmpty(extension)) {
            val obj = JSON.parseObject(extension)
            val domain = obj.getString("domain")
            if (TextUtils.equals("dingding", domain)) {
                return true
            }
        }
        return false
    }

    /**
     * Runs the same test as the Conversation overload, but reads the raw extension map.
     */
    fun isDingdingInterconnection(extension: Map<String?, String?>): Boolean {
        val interconnection = extension["interconnection"]
        if (!TextUtils.isEmpty(interconnection)) {
            val obj = JSON.parseObject(interconnection)
            val domain = obj.getString("domain")
            if (TextUtils.equals("dingding", domain)) {
                return true
            }
        }
        return false
    }

    /**
     * 是否上升组
     */
    @JvmStatic
    fun isSuperGroup(extension: Map<String?, String?>): Boolean {
        return TextUtils.equals("1", extension["superGroup"])
    }

    /**
     * 上升组，1万人群
     */
    @JvmStatic
    fun isMaxSuperGroup(conversation: Conversation?): Boolean {
        // Both conditions must hold. A super group with a limit of 5000 is false here and true in
        // isMidSuperGroup, and a null conversation compares null with 10000, which gives false.
        return (TextUtils.equals("1", conversation?.extension()?.get("superGroup")) && conversation?.memberLimit == 10000)
    }

    /**
     * 上升组，5千人
     */
    @JvmStatic
    fun isMidSuperGroup(conversation: Conversation?): Boolean {
        return (TextUtils.equals("1", conversation?.extension()?.get("superGroup")) && conversation?.memberLimit == 5000)
    }

    @JvmStatic
    fun isInterconnectionMissing(conversation: Conversation?): Boolean {
        if (conversation == null) {
            return true
        }
        val interconnection = conversation.extension("interconnection")
        // A conversation of any other type counts as not missing, even when it has no
        // interconnection extension.
        return conversation.type() == 2
                && (interconnection == null || interconnection.isEmpty() == true)
    }

    @JvmStatic
    fun isNormalGroup(extension: MutableMap<String?, String?>?): Boolean {
        if (extension == null) {
            return false
        }
        val value = extension["groupType"]
        return !TextUtils.isEmpty(value) && "0" == value
    }

    @JvmStatic
    fun isOrgGroup(extension: MutableMap<String?, String?>?): Boolean {
        if (extension == null) {
            return false
        }
        val value = extension["groupType"]
        return !TextUtils.isEmpty(value) && "1" == value
    }

    @JvmStatic
    fun getGroupName(extension: MutableMap<String?, String?>?): String? {
        if (extension == null) {
            return ""
        }
        // A null map and a missing or empty groupName both give "", so callers never receive null.
        return extension["groupName"].takeIf { !TextUtils.isEmpty(it) } ?: ""
    }

    /** An interconnected (cross-organisation) group carries a non-empty "interconnection" extension. */
    @JvmStatic
    fun isInterconnectedGroup(extension: Map<String?, String?>?): Boolean =
        !TextUtils.isEmpty(extension?.get("interconnection"))
}
