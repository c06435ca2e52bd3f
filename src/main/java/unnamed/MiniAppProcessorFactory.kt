/*
 * Claims every model that isTinyApp accepts, that is type "miniApp" with a non-empty appId.
 */
package unnamed

class MiniAppProcessorFactory : NavigatorProcessorFactory {
    override fun matches(navigatorProcessorModel: NavigatorProcessorModel): Boolean {
        return navigatorProcessorModel.isTinyApp()
    }

    override fun create(navigatorProcessorModel: NavigatorProcessorModel): NavigatorProcessor {
        return MiniAppProcessor(navigatorProcessorModel)
    }
}
