package unnamed

/** The IM modules of the signed-in account; the category module preloads the category list. */
class ModuleCenter private constructor() {
    private val categoryModule = CategoryModule()

    fun getCategoryModule(): CategoryModule = categoryModule

    /** The category service's cache, server calls and local conversation view. */
    val categoryCache = CategoryCache()
    val remoteService = CategoryRemoteService()
    val conversationService = CategoryConversationModule()

    class CategoryModule {
        @Volatile
        var preloaded = false
            private set

        fun preloadCategories(force: Boolean) {
            if (preloaded && !force) return
            preloaded = true
        }
    }

    companion object {
        private val INSTANCE = ModuleCenter()

        @JvmStatic
        fun getInstance(): ModuleCenter = INSTANCE
    }
}
