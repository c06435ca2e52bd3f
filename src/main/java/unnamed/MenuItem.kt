package unnamed

import android.content.Context

/**
 * One entry of a chat message's long-press menu. [id] tells entries apart, [type] names the action
 * that runs it; the title is a text or a string resource, and [key] the plugin that made it.
 */
open class MenuItem(
    @JvmField val id: Int,
    @JvmField val type: Int,
    @JvmField val title: String?,
    @JvmField val icon: MenuIcon?,
) : com.alibaba.android.dingtalkim.plugin.extension.IChatPopUpMenuPlugin.MenuItem {
    override fun menuType(): Int = type

    @JvmField
    var titleRes: Int = 0
    @JvmField
    var checked: Boolean = false
    @JvmField
    var key: String? = null
    @JvmField
    var priority: Int = 0
    @JvmField
    var name: String? = null

    constructor(id: Int, title: String?) : this(id, id, title, null)

    /** A plugin's entry: id and type are both [type], the title a string resource. */
    constructor(type: Int, titleRes: Int, title: String?, icon: MenuIcon?, checked: Boolean, key: String?) :
            this(type, type, title, icon) {
        this.titleRes = titleRes
        this.checked = checked
        this.key = key
    }

    /** A server-configured entry ordered by [priority]. */
    constructor(id: Int, type: Int, title: String?, icon: MenuIcon?, checked: Boolean, priority: Int) :
            this(id, type, title, icon) {
        this.checked = checked
        this.priority = priority
    }

    fun getTitle(context: Context): String? = title ?: if (titleRes != 0) context.getString(titleRes) else null

    override fun toString(): String = "MenuItem($id, $type, $title)"
}

/** The processors' name for a menu entry. */
typealias MenuObject = MenuItem
