/*
 * Emits an error only while the RxJava emitter is still live, otherwise logs the dropped error at
 * verbose level; the Observable form is an extension plus a plain-function wrapper, and the
 * Flowable form checks isCancelled instead.
 */
package unnamed

import io.reactivex.FlowableEmitter
import io.reactivex.ObservableEmitter
import io.reactivex.annotations.NonNull

fun <T> ObservableEmitter<T>.emitErrorSafely(@NonNull error: Throwable) {
    if (isDisposed) {
        CDocumentsLog.logVerboseWithThrowable("ObservableEmitter", "Emitter is disposed, so we won't call onError.", error)
        return
    }

    onError(error)
}

/**
 * Without JvmName, this function and the extension above would compile to static methods with
 * identical parameters and clash.
 */
@JvmName("emitErrorSafelyTo")
fun <T> emitErrorSafely(emitter: ObservableEmitter<T>, error: Throwable) = emitter.emitErrorSafely(error)

fun <T> emitErrorSafely(emitter: FlowableEmitter<T>, error: Throwable) {
    if (emitter.isCancelled) {
        CDocumentsLog.logVerboseWithThrowable("FlowableEmitter", "Emitter is cancelled, so we won't call onError.", error)
        return
    }
    emitter.onError(error)
}
