/*
 * Final upload step: registers the uploaded file as a dentry in the target space and emits the
 * resulting DiskFile. It reads the file name, media id, encryption metadata and size that earlier
 * steps left in the shared holders, so it must run after both the existence check and the upload
 * task. BIZ targets are added by type and owner id. DISK targets are added by space and parent
 * dentry id with the request's conflict handler type. Any other space type fails the chain.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Function

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import com.alibaba.taurus.disk.core.exp.TaurusNetException
import com.alibaba.taurus.disk.interfaze.model.BizSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.SpaceType
import kotlin.jvm.internal.Ref

class UploadFileFunction(
    private val model: TransferRequest,
    private val fileName: Ref.ObjectRef<String>,
    private val mediaId: Ref.ObjectRef<String>,
    private val encryptMeta: Ref.ObjectRef<EncryptMeta?>,
    private val fileSize: Ref.LongRef
) : Function<Boolean, Observable<DiskFile>> {

    override fun apply(it: Boolean): Observable<DiskFile> {
        return uploadAfterCheck(it)
    }

    /**
     * The incoming Boolean only marks that the upload finished; its value is not read.
     */
    private fun uploadAfterCheck(it: Boolean): Observable<DiskFile> {
        return Observable.create<DiskFile> { it1: ObservableEmitter<DiskFile> ->
            when (model.target.spaceType) {
                SpaceType.BIZ -> {
                    // A BIZ target must be a BizSpaceDentry for this cast to succeed.
                    val bizTarget =
                        model.target as BizSpaceDentry
                    // The encryption metadata is dereferenced with !!, so the upload callback must
                    // have stored it first. The size is the one the upload reported, not the local
                    // file length.
                    val bizRes = DiskApi.addDentryWithBiz(
                        bizTarget.type, bizTarget.belongId, fileName.element,
                        mediaId.element, DiskUtils.encodeEncryptMeta(encryptMeta.element!!),
                        fileSize.element
                    )
                    // Failures are wrapped in TaurusNetException so UploadObserver can report the
                    // server's code and message.
                    if (bizRes.isSuccess) {
                        it1.onNext(bizRes.data()!!)
                    } else {
                        val exception: Exception = TaurusNetException(bizRes.error()!!)
                        emitErrorSafely(it1, exception)
                    }
                }

                SpaceType.DISK -> {
                    val diskTarget =
                        model.target as DiskSpaceDentry
                    // Unlike the BIZ branch, this call also passes the request's conflict handler
                    // type.
                    val diskRes = DiskApi.addDentry(
                        diskTarget.spaceId, diskTarget.dentryId, fileName.element,
                        mediaId.element, DiskUtils.encodeEncryptMeta(encryptMeta.element!!),
                        fileSize.element, model.conflictHandlerType
                    )
                    if (diskRes.isSuccess) {
                        it1.onNext(diskRes.data()!!)
                    } else {
                        val exception: Exception = TaurusNetException(diskRes.error()!!)
                        emitErrorSafely(it1, exception)
                    }
                }

                else -> {
                    // Space types other than BIZ and DISK are rejected, which includes FILE_SERVER
                    // targets.
                    val exception: Exception = IllegalArgumentException(
                        "not support target space type " + model.target.spaceType
                    )
                    emitErrorSafely(
                        it1, exception
                    )
                }
            }
        }
    }
}
