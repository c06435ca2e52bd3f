/*
 * Keeps plugins per class in registration order, duplicates included. Both methods lock the
 * registry, and getPlugins returns the stored list itself, or a new empty one for an unknown
 * class.
 */
package unnamed

object PluginRegistry2 {
    private val pluginMap = hashMapOf<Class<Any>, MutableList<Any>>()

    @Synchronized
    fun <T> registerPlugin(key: Class<T>, plugin: T) {
        pluginMap.getOrPut(key as Class<Any>) {
            mutableListOf<Any>()
        }.add(plugin as Any)
    }

    @Synchronized
    fun <T> getPlugins(key: Class<T>): List<T> {
        return pluginMap.getOrDefault(key as Class<Any>, mutableListOf<Any>()) as List<T>
    }
}
