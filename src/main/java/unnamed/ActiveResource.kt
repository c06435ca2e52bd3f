package unnamed

import android.arch.lifecycle.LiveData

/**
 * Live data fed from a bound source that forwards its active and inactive state to a callback.
 */
class ActiveResource<T> : BaseLiveData<T>() {
    private var callback: ActiveCallback<T>? = null
    private var binder: MediatorBinder? = null
    /**
     * Any earlier source is released first, so at most one source stays bound.
     */
    suspend fun bind(source: LiveData<T>): SourceHandle {
        unbind()
        val newBinder = addDisposableSource(source)
        binder = newBinder
        return newBinder
    }

    suspend fun unbind() {
        // Calling unbind with nothing bound does nothing.
        binder?.bindInBackground()
        binder = null
    }

    /**
     * The callback runs only after the base class has handled the change.
     */
    override fun onActive() {
        super.onActive()
        callback?.onActive()
    }

    override fun onInactive() {
        super.onInactive()
        callback?.onInactive()
    }
}
