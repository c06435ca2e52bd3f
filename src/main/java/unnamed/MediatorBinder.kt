/*
 * Binds a LiveData source to a mediator on the main dispatcher, either suspending the caller or
 * launching a fire-and-forget coroutine.
 */
package unnamed

import android.arch.lifecycle.LiveData
import android.support.annotation.MainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediatorBinder constructor(private val source: LiveData<*>, private val mediator: Mediator<*>) : AsyncBinder {

    private var bound: Boolean = false

    suspend fun bindInBackground() {
        withContext(DispatcherProvider.main().context()) {
            bindSource()
        }
    }

    override fun bindAsync() {
        CoroutineScope(DispatcherProvider.main().context()).launch {
            bindSource()
        }
    }

    @MainThread
    private fun bindSource() {
        // The flag is touched only on the main thread, so repeated calls through either entry
        // point bind just once.
        if (!bound) {
            mediator.bind(source)
            bound = true
        }
    }
}
