/*
 * Delivers an error to an Rx emitter only while it is not disposed, and otherwise just logs it.
 */
package unnamed

import io.reactivex.ObservableEmitter
import io.reactivex.annotations.NonNull

fun <T> ObservableEmitter<T>.safeOnError(@NonNull error: Throwable) {
    if (isDisposed) {
        Logger3.e(
            "todo", "ObservableEmitter", "Emitter is disposed, so we won't call onError.", error
        )
    } else {
        onError(error)
    }
}
