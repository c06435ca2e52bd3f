/*
 * Claims the navigator entry whose id is exactly "work" and builds a WorkProcessor for it.
 */
package unnamed

class WorkProcessorFactory : NavigatorProcessorFactory {
    override fun matches(navigatorProcessorModel: NavigatorProcessorModel): Boolean {
        return "work" == navigatorProcessorModel.id
    }

    override fun create(navigatorProcessorModel: NavigatorProcessorModel): NavigatorProcessor {
        return WorkProcessor(navigatorProcessorModel)
    }
}
