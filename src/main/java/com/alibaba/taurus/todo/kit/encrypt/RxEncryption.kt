package com.alibaba.taurus.todo.kit.encrypt

import android.util.Base64
import io.reactivex.Observable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts a to-do attachment: AES/CBC with the attachment's Base64 key and iv; without a key the
 * file is stored unencrypted and is copied as it is. Emits STARTED, then SUCCESS with the output path.
 */
class RxEncryption {

    enum class State {
        STARTED,
        SUCCESS
    }

    class Event(val state: State, val path: String)

    fun decrypt(key: String?, iv: String?, inPath: String, outPath: String): Observable<Event> {
        return Observable.create { emitter ->
            emitter.onNext(Event(State.STARTED, outPath))
            val out = File(outPath)
            if (key.isNullOrEmpty()) {
                File(inPath).copyTo(out, overwrite = true)
            } else {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val keySpec = SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES")
                val ivBytes = if (iv.isNullOrEmpty()) ByteArray(16) else Base64.decode(iv, Base64.NO_WRAP)
                cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(ivBytes))
                CipherInputStream(FileInputStream(inPath), cipher).use { input ->
                    FileOutputStream(out).use { input.copyTo(it) }
                }
            }
            emitter.onNext(Event(State.SUCCESS, outPath))
            emitter.onComplete()
        }
    }
}
