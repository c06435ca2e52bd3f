/*
 * Claims the navigator entry whose id is exactly "conversationList" and wraps that same model in a
 * MessageProcessor.
 */
package unnamed

class ConversationListProcessorFactory : NavigatorProcessorFactory {
    override fun matches(navigatorProcessorModel: NavigatorProcessorModel): Boolean {
        return "conversationList" == navigatorProcessorModel.id
    }

    override fun create(navigatorProcessorModel: NavigatorProcessorModel): NavigatorProcessor {
        return MessageProcessor(navigatorProcessorModel)
    }
}
