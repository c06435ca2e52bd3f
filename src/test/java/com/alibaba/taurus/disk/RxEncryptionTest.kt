/*
 * Checks RxEncryption with the secret feature off, both through the synchronous call and the async
 * stream. A readable input must be copied byte for byte with a meta whose encrypted flag is false.
 * A missing input must be reported in the result with code "-1" rather than thrown.
 */
package com.alibaba.taurus.disk

import com.alibaba.taurus.disk.core.encrypt.RxEncryption
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** With the secret feature off, files are copied with a "not encrypted" meta. */
@RunWith(RobolectricTestRunner::class)
class RxEncryptionTest {

    @Test
    fun secretOffCopiesFile() {
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val input = File(dir, "in.txt").apply { writeText("drive bytes") }
        val out = File(dir, "out.txt")

        // The third argument is true, yet the meta still reports the file as not encrypted because
        // the feature is off.
        val result = RxEncryption().encryptSync(input.path, out.path, true)
        assertTrue(result.success)
        assertFalse(result.data!!.encrypted)
        assertArrayEquals(input.readBytes(), out.readBytes())

        val missing = RxEncryption().encryptSync(File(dir, "none").path, out.path, true)
        assertFalse(missing.success)
        assertEquals("-1", missing.error!!.errorCode)

        // take(2) stops after the first two emissions and blockingGet waits for them: STARTED,
        // then SUCCESS carrying the output path.
        val states = RxEncryption().encryptAsync(input.path, out.path, true).take(2).toList().blockingGet()
        assertEquals(listOf(RxEncryption.State.STARTED, RxEncryption.State.SUCCESS), states.map { it.state })
        assertEquals(out.path, states[1].path)
    }
}
