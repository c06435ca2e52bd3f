package unnamed

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData

/**
 * Live data that copies the values of the sources added to it; bind(source) detaches a source again
 * (MediatorBinder calls it to release what addDisposableSource attached).
 */
open class Mediator<T> : MediatorLiveData<T>() {

    fun bind(source: LiveData<*>) {
        removeSource(source)
    }
}
