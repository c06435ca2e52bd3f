/*
 * Checks the status codes of the secret encryptor and a full file round trip through the
 * registered secret service. The first test builds encryptors for a no-encrypt meta (status 0) and
 * for an encrypted meta that lacks a key (status -2), then checks the Base64 helper. The second
 * encrypts a cache file into a sealed file and decrypts it back with the meta that encryption
 * returned. It then shows that swapping in a bad key makes decrypt answer -1. Status 0 means
 * success throughout.
 */
package com.alibaba.taurus.disk

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import java.io.File
import unnamed.CryptoRequest
import unnamed.SecretManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Base64Utils
import unnamed.DingSecretEncryptor
import unnamed.EncryptRequest
import unnamed.FileSource

/** The registered secret service encrypts a file and the cipher service decrypts it; plain or incomplete metas need no cipher. */
@RunWith(RobolectricTestRunner::class)
class SecretCryptoTest {

    @Test
    fun decryptorCodesForPlainAndIncompleteMeta() {
        // The test creates no files at these paths; only the returned status is read.
        val source = FileSource("/in", "/out")
        assertEquals(0, DingSecretEncryptor().createEncryptor(EncryptRequest(source, EncryptMeta.buildNoEncryptMeta())).status)

        // The meta is marked encrypted and has a cid, but no key is set, which is what yields -2
        // instead of 0.
        val noKey = EncryptMeta().apply { encrypted = true; params.cid = "c" }
        assertEquals(-2, DingSecretEncryptor().createEncryptor(EncryptRequest(source, noKey)).status)

        // For "hi", two input bytes give four output characters, and the trailing "=" padding is
        // kept.
        assertEquals("aGk=", Base64Utils.encodeBase64Safe("hi".toByteArray()))
    }

    @Test
    fun registeredSecretServiceRoundTripsAFile() {
        // All three files live in the application cache directory, so the test needs no extra
        // storage setup.
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val input = File(dir, "plain.txt").apply { writeText("secret drive bytes") }
        val sealed = File(dir, "sealed.bin")
        val restored = File(dir, "restored.txt")
        val service = SecretManager.getService()
        // The request names the app "dingdisk"; its source reads the plain file and writes the
        // sealed file.
        val encrypted = service.encrypt(CryptoRequest.createAppRequest("dingdisk").withSource(FileSource(input.path, sealed.path)))
        // Both the success flag and the encrypted flag on the returned meta must be set.
        assertTrue(encrypted.isSuccess && encrypted.meta.encrypted)
        assertEquals("dingdisk", encrypted.meta.params.appid)
        // The sealed file must differ from the plain bytes, which shows the content was
        // transformed and not just copied.
        assertFalse(sealed.readBytes().contentEquals(input.readBytes()))

        // Decryption takes the very meta that encryption returned, which carries the key material
        // and the app id.
        assertEquals(0, service.decrypt(EncryptRequest(FileSource(sealed.path, restored.path), encrypted.meta)).status)
        assertEquals("secret drive bytes", restored.readText())
        // a malformed key is refused
        encrypted.meta.params.cwk = Base64.encodeToString(ByteArray(5), Base64.NO_WRAP)
        // Replacing cwk on that same meta object turns the answer into -1, which differs from the
        // -2 given for a meta with no key at all.
        assertEquals(-1, service.decrypt(EncryptRequest(FileSource(sealed.path, restored.path), encrypted.meta)).status)
    }
}
