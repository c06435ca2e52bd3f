/*
 * Reads toolbar item settings that are stored as JSON strings in the item's extension map: the
 * interactive plugin status map and the left icon animation. Each function returns null when the
 * extension map is missing or the entry is null or empty. Otherwise it returns the result of
 * parsing with JsonUtils.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.shortcut.`object`.ToolbarItemObject
import com.alibaba.android.dingtalkim.chat.toolbar.bean.LeftIconAnimInfo
import com.alibaba.android.dingtalkim.chat.toolbar.bean.ToolbarInteractStatusInfo
import com.alibaba.fastjson.TypeReference

/**
 * 获取交互状态
 */
fun ToolbarItemObject.getInteractStatusMap(): Map<String, ToolbarInteractStatusInfo>? {
    extension?.let { extension ->
        val jsonStr = extension["interactPluginStatus"]
        if (jsonStr.isNullOrEmpty()) {
            return null
        }

        return JsonUtils.parse(jsonStr, object : TypeReference<Map<String, ToolbarInteractStatusInfo>>() {})
    }
    return null
}

fun ToolbarItemObject.getLeftIconAnim(): LeftIconAnimInfo? {
    extension?.let { extension ->
        val jsonStr = extension["leftIconAnim"]
        if (jsonStr.isNullOrEmpty()) {
            return null
        }

        return JsonUtils.parse(jsonStr, object : TypeReference<LeftIconAnimInfo>() {})
    }

    return null
}
