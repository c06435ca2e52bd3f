/*
 * Joins message parts and writes them to the shared logger under the "interactiveroom" category,
 * putting a bracketed tag first when a tag is given.
 */
package unnamed

import android.text.TextUtils

object InteractiveRoomLogger {
    private fun write(tag: String?, content: String) {
        val simpleTag = if (!TextUtils.isEmpty(tag)) StringUtils.join("[", tag, "] ", content) else content
        Logger.log("interactiveroom", tag, simpleTag)
    }

    fun log(tag: String?, vararg content: String?) {
        write(tag, StringUtils.join(*content))
    }
}
