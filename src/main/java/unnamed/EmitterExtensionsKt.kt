/*
 * Forwards an error only while the emitter is live; after disposal it just logs it, so RxJava's
 * global error handler doesn't receive it.
 */
package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.annotations.NonNull

fun <T> ObservableEmitter<T>.onErrorSafely(@NonNull error: Throwable) {
    if (isDisposed) {
        Logger3.error("TaurusDisk", "ObservableEmitter", "Emitter is disposed, so we won't call onError.", error)
    } else {
        onError(error)
    }
}
