package unnamed

import android.view.ViewGroup

/**
 * Holds the list's header plugins in order and shows each one's HeaderItem in [container] once
 * its plugin reports its state changed.
 */
class SessionHeaderManager(private val container: ViewGroup) {
    private val plugins = ArrayList<SessionHeaderPlugin>()

    fun addPlugin(plugin: SessionHeaderPlugin) {
        plugins.add(plugin)
    }

    /** The header item whose key (its class name) is [key], or null. */
    fun getHeaderItem(key: String): HeaderItem? =
        plugins.map { it.getHolder() }.firstOrNull { it.javaClass.name == key }

    /** Creates and shows, in plugin order, the header of the plugin whose state is [state]. */
    fun notifyHeaderChanged(state: SessionHeaderState) {
        val holder = plugins.firstOrNull { it.getHolderState() === state }?.getHolder() ?: return
        if (holder.isCreated) return
        val view = holder.create(container)
        val shownBefore = plugins.takeWhile { it.getHolder() !== holder }.count { it.getHolder().isCreated }
        container.addView(view, shownBefore.coerceAtMost(container.childCount))
    }
}
