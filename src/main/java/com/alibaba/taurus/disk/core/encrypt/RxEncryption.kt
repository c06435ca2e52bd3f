/*
 * Encrypts and decrypts disk files through the secret service, or falls back to a plain copy. The
 * async variants return an Observable2 that first emits STARTED, then either a SUCCESS result with
 * the output path and EncryptMeta or an error through emitErrorSafely. encryptSync makes the same
 * decisions but returns a CallResult. Encryption runs only when the secret mode is enabled, the
 * file is within the size limit and the caller allows it; otherwise the output is a copy tagged
 * with no-encrypt meta.
 */
package com.alibaba.taurus.disk.core.encrypt

import io.reactivex.ObservableOnSubscribe

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import java.io.File
import unnamed.CallResult
import unnamed.CallbackError
import unnamed.CryptoRequest
import unnamed.DingSecretHelper
import unnamed.EncryptRequest
import unnamed.FilePathSource
import unnamed.FileSizeConfig
import unnamed.FileUtils
import unnamed.Logger3
import unnamed.Observable2
import unnamed.SecretManager
import unnamed.emitErrorSafely

class RxEncryption {
    // encrypt
    fun encryptAsync(inPath: String, outPath: String, allowEncrypt: Boolean): Observable2<EncryptResult> {
        // The STARTED event is emitted before any file work, so subscribers see it even when the
        // call then fails.
        return Observable2.create(ObservableOnSubscribe { emitter ->
            emitter.onNext(EncryptResult.createStarted())
            try {
                // Any old output is removed first, so a failed encrypt never leaves a stale file
                // looking like a fresh result.
                val out = File(outPath)
                if (out.exists()) {
                    out.delete()
                }
                val inFile = File(inPath)
                if (!inFile.exists()) {
                    emitErrorSafely(emitter, IllegalArgumentException("source file not exist!"))
                } else {
                    val isSmallFile =
                        (inFile.length() <= FileSizeConfig.instance.getSizeLimit()) // 是否未超过大小限制
                    // All three conditions must hold; a file whose length equals the limit still
                    // counts as small, and one byte over it gets copied instead.
                    if (DingSecretHelper.dingSecretEnable && isSmallFile && allowEncrypt) {
                        val service = SecretManager.getService()
                        val request = CryptoRequest.createAppRequest("dingdisk").withSource(FilePathSource(inPath, outPath))
                        val result = service.encrypt(request)
                        if (result.isSuccess) {
                            // createCopied builds a SUCCESS result, the same state as
                            // createSuccess, carrying the meta the service returned.
                            emitter.onNext(EncryptResult.createCopied(outPath, result.meta))
                        } else {
                            emitErrorSafely(emitter, IllegalArgumentException("encrypt failed"))
                        }
                    } else {
                        Logger3.info("TaurusDisk", "RxEncryption", "ding secret is disable, so just copy file")
                        FileUtils.copyFile(File(inPath), File(outPath))
                        emitter.onNext(EncryptResult.createCopied(outPath, EncryptMeta.buildNoEncryptMeta()))
                    }
                }
            } catch (e: Exception) {
                emitErrorSafely(emitter, e)
            }


        })
    }

    /**
     * This is the blocking counterpart of encryptAsync. Every failure, including a thrown
     * exception, becomes a CallResult carrying CallbackError code "-1" rather than an exception.
     */
    fun encryptSync(inPath: String, outPath: String, allowEncrypt: Boolean): CallResult<EncryptMeta> {
        try {
            val out = File(outPath)
            if (out.exists()) {
                out.delete()
            }
            val inFile = File(inPath)
            if (inFile.exists()) {
                val isSmallFile =
                    (inFile.length() <= FileSizeConfig.instance.getSizeLimit()) // 是否未超过大小限制
                // When encryption is skipped, control falls through to the plain copy below.
                if (DingSecretHelper.dingSecretEnable && isSmallFile && allowEncrypt) {
                    val service = SecretManager.getService()
                    val request = CryptoRequest.createAppRequest("dingdisk").withSource(FilePathSource(inPath, outPath))
                    val result = service.encrypt(request)
                    return if (result.isSuccess) {
                        CallResult<EncryptMeta>(result.meta).apply {
                            success = true
                        }
                    } else {
                        CallResult(CallbackError("-1", "encrypt failed!"))
                    }
                }
                Logger3.info("TaurusDisk", "RxEncryption", "ding secret is disable, so just copy file")
                FileUtils.copyFile(File(inPath), File(outPath))
                return CallResult<EncryptMeta>(EncryptMeta.buildNoEncryptMeta()).apply {
                    success = true
                }
            } else {
                return CallResult<EncryptMeta>(CallbackError("-1", "source file not exist!"))
            }
        } catch (e: Exception) {
            // The error message is e.message, which can be null.
            return CallResult<EncryptMeta>(CallbackError("-1", e.message))
        }
    }

    /**
     * The private constructor makes the companion factories the only way to build a result;
     * STARTED results keep an empty path and null meta.
     */
    class EncryptResult private constructor(
        val state: State,
        val path : String = "",
        val encryptExt: EncryptMeta? = null
    ) {
        companion object {
            fun createStarted(): EncryptResult {
                return EncryptResult(State.STARTED)
            }
            fun createSuccess(path: String, encryptExt: EncryptMeta): EncryptResult {
                return EncryptResult(State.SUCCESS, path, encryptExt)
            }
            fun createCopied(path: String, encryptExt: EncryptMeta): EncryptResult {
                return EncryptResult(State.SUCCESS, path, encryptExt)
            }
        }

    }

    /**
     * There is no failure state; failures travel as stream errors instead.
     */
    enum class State {
        STARTED, SUCCESS
    }

    // decrypt
    fun decryptAsync(encryptExt: EncryptMeta, inPath: String, outPath: String, allowDecrypt: Boolean): Observable2<EncryptResult> {
        return Observable2.create(ObservableOnSubscribe { emitter ->
            emitter.onNext(EncryptResult.createStarted())
            try {
                // Decryption runs only when the secret mode is on, the meta marks the file as
                // encrypted and the caller allows it; otherwise the input is copied unchanged.
                if (DingSecretHelper.dingSecretEnable && encryptExt.encrypted && allowDecrypt) {
                    val service = SecretManager.getService()
                    val result = service.decrypt(EncryptRequest.create(FilePathSource(inPath, outPath), encryptExt))
                    // A status of 0 is treated as success, and any other value emits a "decrypt
                    // failed" error.
                    if (result.status == 0) {
                        try {
                            // The encrypted input is removed only after a successful decrypt. A
                            // delete failure is only logged, so SUCCESS is still emitted.
                            File(inPath).delete()
                        } catch (e: Exception) {
                            Logger3.error("TaurusDisk", "RxEncryption", "delete input file failed.", e)
                        }

                        emitter.onNext(EncryptResult.createSuccess(outPath, encryptExt))
                    }else{
                        emitErrorSafely(emitter, IllegalArgumentException("decrypt failed") )
                    }
                } else {
                    // The copy path leaves the input file in place, unlike a successful decrypt.
                    Logger3.info("TaurusDisk", "RxEncryption", "we don't need to decrypt file so just copy it to target path")
                    FileUtils.copyFile(File(inPath), File(outPath))
                    emitter.onNext(EncryptResult.createSuccess(outPath, encryptExt))
                }
            } catch (e: Exception) {
                emitErrorSafely(emitter, e)
            }


        })
    }

    companion object
}
