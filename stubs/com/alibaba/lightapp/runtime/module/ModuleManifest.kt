// Replacement for the light-app runtime's module manifest: a Builder yields a plugin instance; the
// runtime keeps the installed plugins and asks them by their base class.
package com.alibaba.lightapp.runtime.module

import java.util.concurrent.CopyOnWriteArrayList

object ModuleManifest {
    interface Builder {
        fun build(): Any?
    }

    private val plugins = CopyOnWriteArrayList<Any>()

    /** Installs the plugin [builder] yields; one of the same class installed before is replaced. */
    @JvmStatic
    fun install(builder: Builder) {
        val plugin = builder.build() ?: return
        plugins.removeAll { it.javaClass == plugin.javaClass }
        plugins.add(plugin)
    }

    /** The installed plugins of [type], in install order. */
    @JvmStatic
    fun <T> plugins(type: Class<T>): List<T> = plugins.filterIsInstance(type)
}
