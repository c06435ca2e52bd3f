/*
 * Lets each factory claim a model through matches and then build its processor.
 */
package unnamed

interface NavigatorProcessorFactory {
    fun matches(navigatorProcessorModel: NavigatorProcessorModel):Boolean

    fun create(navigatorProcessorModel: NavigatorProcessorModel):NavigatorProcessor
}
