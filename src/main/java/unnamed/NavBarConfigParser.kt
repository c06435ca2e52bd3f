/*
 * Parses a scene context JSON string into a NavBarConfigObj with JsonUtils; it serves as the data
 * parser for customizable nav bar loads.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.configs.NavBarConfigObj

internal object NavBarConfigParser : SceneContextDataParser {
    override fun parse(str: String?): Any? = parseNavBar(str)

    fun parseNavBar(str: String?): NavBarConfigObj? {
        return JsonUtils.parse(str, NavBarConfigObj::class.java)
    }
}
