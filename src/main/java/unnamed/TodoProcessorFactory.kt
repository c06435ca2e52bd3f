package unnamed

class TodoProcessorFactory : NavigatorProcessorFactory {
    override fun matches(navigatorProcessorModel: NavigatorProcessorModel): Boolean {
        return "schedule" == navigatorProcessorModel.id
    }

    override fun create(navigatorProcessorModel: NavigatorProcessorModel): NavigatorProcessor {
        return TodoProcessor(navigatorProcessorModel)
    }
}
