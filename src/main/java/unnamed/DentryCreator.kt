/*
 * Wraps the blocking DiskApi.addDentry call in an Observable that emits the result when it reports
 * success and otherwise fails with a ServerException. The call runs on whichever scheduler
 * subscribes.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import com.alibaba.taurus.disk.core.exp.ServerException
import com.alibaba.taurus.disk.interfaze.model.DiskFile

class DentryCreator {
    fun createDentry(spaceId: String, folderId: String, fileName: String, mediaId: String, encryptExt: String, size: Long): Observable<DiskResult<DiskFile>> {
        return Observable.create(ObservableOnSubscribe<DiskResult<DiskFile>> {
            val r = DiskApi.addDentry(spaceId, folderId, fileName, mediaId, encryptExt, size)
            if (r.isSuccess) {
                it.onNext(r)
            } else {
                it.onError(ServerException("upload failed, add dentry failed!"))
            }
        })
    }
}
