/*
 * Claims the navigator entry whose id is exactly "meeting" and builds a MeetingProcessor for it.
 */
package unnamed

class MeetingProcessorFactory : NavigatorProcessorFactory {
    override fun matches(navigatorProcessorModel: NavigatorProcessorModel): Boolean {
        return "meeting" == navigatorProcessorModel.id
    }

    override fun create(navigatorProcessorModel: NavigatorProcessorModel): NavigatorProcessor {
        return MeetingProcessor(navigatorProcessorModel)
    }
}
