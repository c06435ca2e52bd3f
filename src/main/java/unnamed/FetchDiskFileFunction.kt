/*
 * Chooses the DiskFile the download chain works on. A file the caller supplied in the shared
 * holder is emitted as is. Otherwise it is fetched by space id and dentry id, and a failed lookup
 * ends the chain with a TaurusNetException built from the server error. The incoming Boolean is
 * ignored, and the holder is filled later by StartDownloadFunction.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Function

import com.alibaba.taurus.disk.core.exp.TaurusNetException
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import kotlin.jvm.internal.Ref

class FetchDiskFileFunction(
    private val diskFile: Ref.ObjectRef<DiskFile?>,
    private val request: DiskFileRequest
) : Function<Boolean, Observable<DiskFile>> {
    override fun apply(it: Boolean): Observable<DiskFile> {
        return fetchFile(it)
    }

    private fun fetchFile(it: Boolean): Observable<DiskFile> {
        return Observable.create<DiskFile> { it1: ObservableEmitter<DiskFile> ->
            if (diskFile.element == null) {
                val targetRes =
                    DiskApi.getDentryInfo(request.spaceId, request.dentryId)
                if (targetRes.isSuccess) {
                    it1.onNext(targetRes.data()!!)
                } else {
                    val targetError = targetRes.error()
                    it1.onError(TaurusNetException(targetError!!))
                }
            } else {
                it1.onNext(diskFile.element!!)
            }
        }
    }
}
