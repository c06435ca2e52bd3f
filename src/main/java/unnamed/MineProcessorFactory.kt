/*
 * Claims the navigator entry whose id is exactly "mine" and wraps that same model in a
 * MineProcessor.
 */
package unnamed

class MineProcessorFactory : NavigatorProcessorFactory {
    override fun matches(navigatorProcessorModel: NavigatorProcessorModel): Boolean {
        return "mine" == navigatorProcessorModel.id
    }

    override fun create(navigatorProcessorModel: NavigatorProcessorModel): NavigatorProcessor {
        return MineProcessor(navigatorProcessorModel)
    }
}
