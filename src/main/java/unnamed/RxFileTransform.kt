/*
 * Template for moving a file between space locations. transform checks isValid on the source when
 * subscribed and fails with IllegalArgumentException if it returns false; only then does it
 * subscribe to the subclass's doTransform.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import com.alibaba.taurus.disk.interfaze.model.DiskFile

abstract class RxFileTransform<T : SpaceLocation> {
    fun transform(source: T, target: SpaceLocation): Observable<DiskResult<DiskFile>> {
        return Observable.create(ObservableOnSubscribe<Boolean> {
            if (isValid(source)) {
                it.onNext(true)
                it.onComplete()
            } else {
                it.onError(IllegalArgumentException("RxFileTransform input params is invalid! source = $source, target = $target"))
            }
        }).flatMap {
            doTransform(source, target)
        }
    }

    abstract fun isValid(location: T): Boolean
    protected abstract fun doTransform(source: T, target: SpaceLocation): Observable<DiskResult<DiskFile>>
}
