package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** Gives the coroutine dispatchers the meeting code runs on. */
object DispatcherProvider {

    fun main(): Dispatcher = Dispatcher(Dispatchers.Main.immediate)

    class Dispatcher(private val dispatcher: CoroutineDispatcher) {
        fun context(): CoroutineContext = dispatcher
    }
}
