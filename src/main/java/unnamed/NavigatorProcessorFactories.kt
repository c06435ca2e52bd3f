package unnamed

/**
 * The home tabs' processor factories in the order they are asked: each navigator item goes to the
 * first factory that matches it.
 */
object NavigatorProcessorFactories {
    private const val TAG = "NavigatorProcessorFactories"

    val factories: List<NavigatorProcessorFactory> = listOf(
        ConversationListProcessorFactory(),
        ContactProcessorFactory(),
        MeetingProcessorFactory(),
        MineProcessorFactory(),
        MiniAppProcessorFactory(),
        H5TabProcessorFactory(),
        H5UrlProcessorFactory(),
        TodoProcessorFactory(),
        WorkProcessorFactory()
    )

    /** The processor of [model], or null (logged) when no factory takes it. */
    fun create(model: NavigatorProcessorModel): NavigatorProcessor? {
        val factory = factories.firstOrNull { it.matches(model) }
        if (factory == null) {
            Logger3.warn("Navigator", TAG, "no tab for item ${model.id} of type ${model.type}")
            return null
        }
        return factory.create(model)
    }
}
