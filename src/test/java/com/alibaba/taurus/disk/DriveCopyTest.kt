package com.alibaba.taurus.disk

import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DiskApi
import unnamed.FileTransformer
import unnamed.InMemoryMediaServer
import java.util.concurrent.Executors

/** A drive file is copied into another space; a copy the drive refuses ends as an error. */
@RunWith(RobolectricTestRunner::class)
class DriveCopyTest {

    @Test
    fun dentryCopiedIntoTargetSpace() {
        val mediaId = InMemoryMediaServer.put("copy me".toByteArray())
        val dentryId = DiskApi.addDentry("s1", "0", "d.txt", mediaId, "", 7L).data()!!.id
        val transformer = FileTransformer()
        val copied = Executors.newSingleThreadExecutor().submit<String> {
            val result = transformer.transform("t1", DiskSpaceDentry.asSource(dentryId), DiskSpaceDentry.asTarget("s3"))
            "${result.isSuccess} ${result.data()?.name} ${result.data()?.spaceId}"
        }.get()
        assertEquals("true d.txt s3", copied)

        // a copy the drive refuses (unknown source) ends as an error result
        val failed = transformer.transform("t2", DiskSpaceDentry.asSource("no-such"), DiskSpaceDentry.asTarget("s3"))
        assertEquals(false, failed.isSuccess)
        assertEquals("-1", failed.error()!!.errorCode)
    }
}
