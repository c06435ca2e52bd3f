package com.alibaba.taurus.disk

import com.alibaba.taurus.dingsecret.api.model.EncryptMeta
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Base64Utils
import unnamed.DingSecretEncryptor
import unnamed.EncryptRequest
import unnamed.FileSource

/** 10.6: the secret decryptor answers without the cipher service when there is nothing to decrypt. */
@RunWith(RobolectricTestRunner::class)
class SecretCryptoTest {

    @Test
    fun decryptorCodesForPlainAndIncompleteMeta() {
        val source = FileSource("/in", "/out")
        assertEquals(0, DingSecretEncryptor().createEncryptor(EncryptRequest(source, EncryptMeta.buildNoEncryptMeta())).status)

        val noKey = EncryptMeta().apply { encrypted = true; params.cid = "c" }
        assertEquals(-2, DingSecretEncryptor().createEncryptor(EncryptRequest(source, noKey)).status)

        assertEquals("aGk=", Base64Utils.encodeBase64Safe("hi".toByteArray()))
    }
}
