/*
 * Copies a DiskSpaceDentry to the target by passing it, wrapped in a CopyDentryModel, to
 * DiskApi.copyDentryToFile. A successful result is emitted once, followed by completion. A failed
 * result ends the stream with onError instead, and isValid never rejects a source.
 */
package unnamed

import io.reactivex.Observable

import com.alibaba.taurus.disk.interfaze.model.CopyDentryModel
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry

internal class DiskSpaceCopier : RxFileTransform<DiskSpaceDentry>() {
    override fun doTransform(source: DiskSpaceDentry, target: SpaceLocation): Observable<DiskResult<DiskFile>> {
        return createCopyObservable(source, target)
    }

    private fun createCopyObservable(
            dentry: DiskSpaceDentry,
            target: SpaceLocation
    ): Observable<DiskResult<DiskFile>> {
        // Nothing is copied until subscription; the blocking API call then runs on whichever
        // thread subscribes.
        return Observable.create<DiskResult<DiskFile>> { emitter ->
            val copyResult = DiskApi.copyDentryToFile(CopyDentryModel(dentry, target))
            if (copyResult.isSuccess) {
                emitter.onNext(copyResult)
                emitter.onComplete()
            } else {
                // Only the error message survives; the failed DiskResult itself is not emitted.
                emitter.onError(Exception(copyResult.error()?.errorMsg))
            }
        }
    }

    override fun isValid(source: DiskSpaceDentry): Boolean {
        return true
    }
}
