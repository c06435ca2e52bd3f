/*
 * Robolectric tests for two cache helpers: DexPrefs keeping per-package strings in app
 * preferences, and Md5Digest, checked against the JDK's MessageDigest.
 */
package cn.norvavio.moffice.plugin.app.cache

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class OfficeCacheTest {

    /**
     * Feeds each part to one Md5Digest in order, then finishes into a new 16-byte array, so split
     * input can be compared with a one-shot digest.
     */
    private fun md5(vararg parts: ByteArray): ByteArray {
        val digest = Md5Digest()
        parts.forEach { digest.update(it) }
        return ByteArray(16).also { digest.finish(it) }
    }

    @Test
    fun dexPrefsStoreUnzipSize() {
        val ctx = RuntimeEnvironment.getApplication()
        // Nothing is stored yet for p.apk, so the loading flag reads as null.
        assertNull(DexPrefs.getDexLoadingFlag(ctx, "p.apk"))
        DexPrefs.setUnzipDexSize(ctx, "p.apk", "123")
        assertEquals("123", DexPrefs.getUnzipDexSize(ctx, "p.apk", "0"))
    }

    @Test
    fun md5MatchesTheJdkDigest() {
        val hex = md5("abc".toByteArray()).joinToString("") { "%02x".format(it) }
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex)
        // Seed 7 gives the same 1000 bytes on every run.
        val data = Random(7).nextBytes(1000)
        val expected = MessageDigest.getInstance("MD5").digest(data)
        assertArrayEquals(expected, md5(data))
        // Splitting at 70 bytes crosses MD5's 64-byte block boundary, which checks buffering
        // across update calls.
        assertArrayEquals(expected, md5(data.copyOfRange(0, 70), data.copyOfRange(70, 1000)))
    }
}
