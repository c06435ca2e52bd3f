package unnamed

/** Finds the implementation of an extension point through the plugin runtime. */
class ExtensionManager private constructor() {

    fun <T> getExtension(clazz: Class<T>): T? = PluginManager.getInstance().getPlugin(clazz)

    /** The default implementation of an extension point reports itself empty: nothing to run. */
    fun isExtensionDisabled(extension: Any): Boolean = extension is Emptiable && extension.isEmpty()

    companion object {
        private val INSTANCE = ExtensionManager()

        @JvmStatic
        fun getInstance(): ExtensionManager = INSTANCE
    }
}
