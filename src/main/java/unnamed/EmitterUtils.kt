package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.annotations.NonNull

/**
 * Drops errors after disposal, where RxJava would hand them to RxJavaPlugins.
 */
fun <T> ObservableEmitter<T>.onErrorSafely(@NonNull error: Throwable) {
    if (isDisposed) {
        CDocumentsLog.logVerbose("ObservableEmitter", "Emitter is disposed, so we won't call onError.", error)
        return
    }

    onError(error)
}
