/*
 * Turns a key header and an IV header into EncryptMeta for the current user's "dingdisk" ACL and
 * emits it once as a TransformResult. The work runs when the Observable is subscribed. It checks
 * the encryption switch, loads the ACL, makes sure a key is available and then asks
 * SymCipherService to cipher the headers. Any failing step ends the stream with an error and emits
 * nothing.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import com.alibaba.taurus.disk.core.exp.EncryptException

class EncryptHeaderTransformer {
    fun transform(keyHeader: ByteArray?, ivHeader: ByteArray?): Observable<TransformResult> {
        return Observable.create(ObservableOnSubscribe<TransformResult> {
            try {
                // When encryption is off, the stream fails at once with IllegalArgumentException
                // and nothing is asked of the cipher service.
                if (!DingSecretHelper.dingSecretEnable) {
                    Logger.info("TaurusDisk", "DiskServiceImpl", "Disk is not encrypt, can only transform plain file")
                    it.onError(IllegalArgumentException("Disk is not encrypt, can only transform plain file"))
                } else {
                    // 准备加密
                    val symCipherService = ServiceLocator.getService(SymCipherService::class.java)!!

                    val acl = AclCacheManager2.loadAcl(LoginManager.getInstance().userId, "dingdisk")
                    if (acl == null) {
                        Logger.error("TaurusDisk", "ShareToIMMethodHandler", "RxCipherTransform.transform() getAcl failed!")
                        it.onError(EncryptException("cipherHeaderTransform failed, getAcl failed"))
                    } else {

                        // A key is requested only when the status check returns a non-zero code.
                        // If the request fails, return@ObservableOnSubscribe ends the block, so cipherHeader and
                        // onNext never run.
                        if (symCipherService.checkH5KeyStatus(acl).code != 0) {
                            val status = symCipherService.requestKey(acl).code
                            if (status != 0) {
                                Logger.error("TaurusDisk", "ShareToIMMethodHandler", "RxCipherTransform.transform() requestKey failed!")
                                it.onError(EncryptException("cipherHeaderTransform failed, requestKey failed code = $status"))
                                return@ObservableOnSubscribe
                            }
                        }

                        // A response code of 0 is the only success; its data and the ACL build the
                        // H5 key method meta, followed by onComplete.
                        val response = symCipherService.cipherHeader(1, keyHeader, ivHeader, acl)
                        if (response.code == 0) {
                            it.onNext(TransformResult(EncryptMeta.buildH5KMethod(response.data, acl)))
                            it.onComplete()
                        } else {
                            it.onError(EncryptException("cipherHeaderTransform failed, code = " + response.code))
                        }
                    }
                }
            } catch (t: Exception) {
                // Exceptions from the service lookup, including the !! on a missing service, or
                // from the cipher calls go through emitErrorSafely instead of escaping the create
                // block.
                it.emitErrorSafely(t)
            }
        })
    }

    class TransformResult(val encryptMeta: EncryptMeta)
}
