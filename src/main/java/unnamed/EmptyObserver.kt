/*
 * Gives an RxJava Observer whose four callbacks do nothing, so subclasses override only what they
 * need.
 */
package unnamed

import io.reactivex.disposables.Disposable

import io.reactivex.Observer

abstract class EmptyObserver<T> : Observer<T> {
    override fun onComplete() {

    }

    override fun onError(e: Throwable) {

    }

    override fun onNext(t: T & Any) {

    }

    override fun onSubscribe(d: Disposable) {

    }
}
