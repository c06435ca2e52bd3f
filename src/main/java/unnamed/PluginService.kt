package unnamed

/** The plugins registered under a type (a "+" menu entry, an action item, ...), in registration order. */
class PluginService {
    private val providers = LinkedHashMap<Class<*>, MutableList<PluginProvider>>()

    @Synchronized
    fun register(type: Class<*>, provider: PluginProvider) {
        providers.getOrPut(type) { ArrayList() }.add(provider)
    }

    @Synchronized
    fun getProviders(type: Class<*>): List<PluginProvider> = providers[type]?.toList() ?: emptyList()

    fun getPlugins(type: Class<*>): List<PluginProvider> = getProviders(type)
}
