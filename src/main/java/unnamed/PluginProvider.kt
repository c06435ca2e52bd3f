package unnamed

/** A value a plugin contributes for others to look up (see PluginService.getProviders). */
interface PluginProvider {
    fun get(): Any?

    val plugin: Any?
        get() = get()
}
