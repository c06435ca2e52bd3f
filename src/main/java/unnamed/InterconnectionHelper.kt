/*
 * Classifies conversations from their "interconnection" extension, a JSON object string, and from
 * the "groupType" entry of a local-extras map.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.wukong.im.Conversation

object InterconnectionHelper {
    /**
     * 是否跨组织互联
     * @param conv 会话
     */
    fun isInterconnected(conv: Conversation?): Boolean {
        var isInterconne = false
        if (conv != null) {
            val interconnection: String? = conv.extension("interconnection")
            if (!TextUtils.isEmpty(interconnection)) {
                val json = JSON.parseObject(interconnection)
                // Type 1 requires the JSON domain to equal "dingding"; any other type only needs a
                // non-empty object. For example, {"domain":"dingding"} is true for type 1, {"a":1}
                // is true for type 2, and {} is false for both. A null conversation or an empty
                // extension gives false.
                isInterconne = if (conv.type() == 1) {
                    TextUtils.equals("dingding", json.getString("domain"))
                } else {
                    json.isNotEmpty()
                }

            }
        }
        return isInterconne
    }

    fun getInterconnectDomain(conv: Conversation?): String? {
        if (conv == null) {
            return null
        }
        val interconnection: String? = conv.extension("interconnection")
        if (!interconnection.isNullOrEmpty()) {
            val json = JSON.parseObject(interconnection)
            return json.getString("domain")
        }
        return null
    }

    /**
     * A null conversation counts as unlinked; otherwise only type 2 with no interconnection
     * extension does.
     */
    fun isUnlinkedGroup(conv: Conversation?): Boolean {
        if (conv != null) {
            val interconnection: String? = conv.extension("interconnection")
            return conv.type() == 2 && interconnection.isNullOrEmpty()
        }
        return true
    }

    @JvmStatic
    fun isNormalGroup(localExtras: Map<String, String>?): Boolean {
        if (localExtras == null) {
            return false
        }
        val groupType = localExtras["groupType"]
        return if (!TextUtils.isEmpty(groupType)) {
            "0" == groupType
        } else {
            false
        }
    }

    /**
     * Only a groupType of "1" matches here.
     */
    @JvmStatic
    fun isExternalGroup(localExtras: Map<String, String>?): Boolean {
        if (localExtras == null) {
            return false
        }
        val groupType = localExtras["groupType"]
        return if (!TextUtils.isEmpty(groupType)) {
            "1" == groupType
        } else {
            false
        }
    }
}
