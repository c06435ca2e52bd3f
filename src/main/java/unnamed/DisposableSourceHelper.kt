/*
 * Bridges a LiveData into a Mediator by writing each value the source emits to the mediator
 * through setValue.
 */
package unnamed

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 在主线程把 source 挂到 mediator 上，并返回可用于解绑的 MediatorBinder
suspend fun <T> Mediator<T>.addDisposableSource(source: LiveData<T>): MediatorBinder =
    withContext(Dispatchers.Main.immediate) {
        // Dispatchers.Main.immediate runs this without re-dispatching when the caller is already
        // on the main thread.
        addSource(source, object : Observer<T> {
            override fun onChanged(any: T?) {
                this@addDisposableSource.setValue(any)
            }
        })

        MediatorBinder(source, this@addDisposableSource)
    }
