/*
 * Tests CheckUploadFileFlowable used as an Observable source. For an existing file it emits true
 * and writes the file name into the Ref it was given. For a missing file the stream ends in an
 * IllegalArgumentException instead of emitting.
 */
package com.alibaba.taurus.disk

import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CheckUploadFileFlowable
import unnamed.TransferRequest
import java.io.File
import kotlin.jvm.internal.Ref

/** The first upload stage passes an existing file (recording its name) and fails a missing one. */
@RunWith(RobolectricTestRunner::class)
class UploadCheckTest {

    @Test
    fun missingFileFailsBeforeUpload() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "a.txt").apply { writeText("0123456789") }
        // Ref.ObjectRef is Kotlin's mutable box; the check writes the file name into its element.
        val name = Ref.ObjectRef<String>()
        val ok = TransferRequest.Builder(file.path, DiskSpaceDentry.asTarget("s")).build()
        // blockingFirst blocks until the first item and would throw if the stream errored first.
        assertEquals(true, Observable.create(CheckUploadFileFlowable(ok, name)).blockingFirst())
        assertEquals("a.txt", name.element)

        val missing = TransferRequest.Builder(File(file.parentFile, "none.txt").path, DiskSpaceDentry.asTarget("s")).build()
        // materialize wraps the error in a Notification item, so blockingFirst returns it instead
        // of throwing; .error then reads the Throwable.
        val error = Observable.create(CheckUploadFileFlowable(missing, Ref.ObjectRef())).materialize().blockingFirst().error
        assertTrue(error is IllegalArgumentException)
    }
}
