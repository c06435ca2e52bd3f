/*
 * Copies a file held on the file server into a business or disk space in two stages. The first
 * stage obtains a media id and encryption metadata usable at the target, chosen by the source's
 * encryption method: unencrypted sources are forwarded, IM_FILE_V1 sources are loaded to a local
 * path and uploaded again under the constructor's identifier, and GK sources get new metadata from
 * their params before being forwarded. The second stage creates a new dentry at the target with
 * that id, the source's name and its size. MediaKey carries the id and metadata between the
 * stages.
 */
package unnamed

import io.reactivex.Observable

import android.util.Base64
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import com.alibaba.taurus.disk.interfaze.model.BizSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.FileServerSpaceDentry
import com.alibaba.taurus.disk.interfaze.model.SpaceType

@Suppress("RemoveExplicitTypeArguments", "ObservableEmittedBySubscribeOn")
internal class FileServerCopier(private val identifier: String) : RxFileTransform<FileServerSpaceDentry>() {
    override fun doTransform(source: FileServerSpaceDentry, target: SpaceLocation): Observable<DiskResult<DiskFile>> {
        val encryptMeta = source.encryptMeta
        // A method outside the three handled ones throws synchronously here, before any Observable
        // exists; isValid returns true for exactly the sources that reach one of the first three
        // branches.
        val dentryObservable = when {
            !encryptMeta.encrypted -> {
                copyUnencrypted(source)
            }
            encryptMeta.method == "IM_FILE_V1" -> {
                copyImFileV1(source)
            }
            encryptMeta.method == "GK" -> {
                copyGkEncrypted(source)
            }
            else -> {
                throw IllegalArgumentException("not support source encrypt method : ${encryptMeta.method}")
            }
        }
        // Only the id and metadata come from the first stage, so the name and size at the target
        // always match the source.
        return dentryObservable.flatMap {
            copyToTarget(source.fileName, it.mediaId, it.encryptMeta, source.size, target)
        }
    }

    override fun isValid(source: FileServerSpaceDentry): Boolean {
        return !source.encryptMeta.encrypted ||
                source.encryptMeta.method == "IM_FILE_V1" ||
                source.encryptMeta.method == "GK"
    }

    /**
     * Pairs the media id to register with the encryption metadata that must be stored alongside
     * it.
     */
    private class MediaKey(val mediaId: String, val encryptMeta: EncryptMeta)


    /**
     * 原始媒资ID,媒资加密态
     */
    private fun copyUnencrypted(dentry: FileServerSpaceDentry): Observable<MediaKey> {
        /**
         * FileForwarder yields a new media id for the same content, which is paired with the
         * source's own metadata, whose encrypted flag is false on this path.
         */
        return FileForwarder().forwardMedia(dentry.mediaID).flatMap { forwardMediaID ->
            Observable.create<MediaKey> { emitter ->
                emitter.onNext(MediaKey(forwardMediaID, dentry.encryptMeta))
            }
        }
    }

    private fun copyImFileV1(dentry: FileServerSpaceDentry): Observable<MediaKey> {
        return Observable.create<String> { emitter ->
            val loader = ServiceLocator2.get(AsyncStringLoader::class.java)!!
            loader.load(
                    dentry.mediaID,
                    dentry.fileName,
                    object : ProgressCallback<String> {
                        override fun onSuccess(path: String?) {
                            // The local path of the loaded file is passed on to the upload step
                            // below.
                            emitter.onNext(path!!)
                        }

                        override fun onFailure(error: CallbackError?) {
                            emitter.onError(Exception(error?.errorMsg))
                        }

                        override fun onProgress(current: Long, total: Long) = Unit
                    }
            )
        }.flatMap { path ->
            Observable.create<MediaKey> { emitter ->
                InternalUploadManager.uploadWithCallback("dingdisk", identifier, path, true,
                        object : UploadCallback {
                            // The upload supplies both a new media id and the uploader's
                            // encryption metadata, which replace the source's IM_FILE_V1 metadata.
                            override fun onSuccess(
                                    identifier: String,
                                    appId: String,
                                    mediaId: String,
                                    encryptExt: EncryptMeta,
                                    size: Long
                            ) {
                                emitter.onNext(MediaKey(mediaId, encryptExt))
                            }

                            // An upload failure ends the whole transform with this Throwable.
                            override fun onFailed(identifier: String, appId: String, e: Throwable) {
                                emitter.onError(e)
                            }

                            override fun onStart(identifier: String, appId: String) = Unit
                            override fun onProgress(identifier: String, appId: String, curr: Long, total: Long) = Unit
                        }
                )
            }
        }
    }

    private fun copyGkEncrypted(dentry: FileServerSpaceDentry): Observable<MediaKey> {
        // Overwritten by the header transform's result before forwarding starts, so the final
        // MediaKey carries the new metadata rather than this initial no-encryption value.
        var encryptMeta = EncryptMeta.buildNoEncryptMeta()
        // The cwk param is Base64-decoded without line wrapping, and cid is converted to bytes
        // with Kotlin's default UTF-8 encoding.
        return EncryptHeaderTransformer()
                .transform(Base64.decode(dentry.encryptMeta.params.cwk, Base64.NO_WRAP), dentry.encryptMeta.params.cid.toByteArray())
                .flatMap {
                    encryptMeta = it.encryptMeta
                    FileForwarder().forwardMedia(dentry.mediaID)
                }.flatMap { mediaID ->
                    Observable.create<MediaKey> { emitter ->
                        emitter.onNext(MediaKey(mediaID, encryptMeta))
                    }
                }
    }

    /**
     * Creates the dentry at the target according to its spaceType: BIZ uses type and belongId,
     * while DISK uses spaceId and dentryId as the parent. The metadata is encoded by DiskUtils.
     * The DiskApi result is emitted whether or not it succeeded, so a failed DiskResult reaches
     * FileTransformer through onNext.
     */
    private fun copyToTarget(
            fileName: String,
            mediaId: String,
            encryptMeta: EncryptMeta,
            size: Long,
            target: SpaceLocation
    ): Observable<DiskResult<DiskFile>> {
        return Observable.create<DiskResult<DiskFile>> { emitter ->
            when (target.spaceType) {
                SpaceType.BIZ -> {
                    // The cast assumes a BIZ target is a BizSpaceDentry; a mismatch throws inside
                    // create, which RxJava turns into onError.
                    target as BizSpaceDentry
                    emitter.onNext(DiskApi.addDentryWithBiz(
                            target.type,
                            target.belongId,
                            fileName,
                            mediaId,
                            DiskUtils.encodeEncryptMeta(encryptMeta),
                            size
                    ))
                }
                SpaceType.DISK -> {
                    target as DiskSpaceDentry
                    emitter.onNext(DiskApi.addDentry(
                            target.spaceId,
                            target.dentryId,
                            fileName,
                            mediaId,
                            DiskUtils.encodeEncryptMeta(encryptMeta),
                            size
                    ))
                }
                else -> {
                    // Any other space type, such as FILE_SERVER, ends the chain with an error
                    // instead of a result.
                    emitter.safeOnError(IllegalArgumentException("not support target space type ${target.spaceType}"))
                }
            }
        }
    }
}
