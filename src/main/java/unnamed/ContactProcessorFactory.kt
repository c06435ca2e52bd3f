/*
 * Selects ContactProcessor for any model whose id is exactly "contact"; no other field is checked.
 */
package unnamed

class ContactProcessorFactory : NavigatorProcessorFactory {
    override fun matches(model: NavigatorProcessorModel): Boolean {
        return "contact" == model.id
    }

    override fun create(model: NavigatorProcessorModel): NavigatorProcessor {
        return ContactProcessor(model)
    }
}
