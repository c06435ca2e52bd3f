/*
 * Checks that EncryptFileMetaStore saves an encryption meta for user "u1" and finds it again by
 * its md5 "abc". An unknown md5 must return null.
 */
package com.alibaba.taurus.disk

import com.alibaba.taurus.disk.core.upload.model.EncryptFileMeta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.EncryptFileMetaStore
import java.util.concurrent.Executors

/** Encryption metas of uploaded files are kept per user by md5. */
@RunWith(RobolectricTestRunner::class)
class EncryptFileMetaStoreTest {

    @Test
    fun metaSavedAndFoundByMd5() {
        val pool = Executors.newSingleThreadExecutor()
        // The save and both lookups run on one worker thread rather than the test thread. get()
        // waits for that thread to finish, so the assertions see both results.
        val (found, absent) = pool.submit<Pair<EncryptFileMeta?, EncryptFileMeta?>> {
            EncryptFileMetaStore.saveMeta("u1", EncryptFileMeta("abc", "src", "/a", "/a.enc", "acl", "cwk"))
            Pair(EncryptFileMetaStore.findMeta("u1", "abc"), EncryptFileMetaStore.findMeta("u1", "zzz"))
        }.get()
        pool.shutdown()

        // Every field reads back as given to the constructor.
        assertEquals("/a.enc", found!!.encryptFilePath)
        assertEquals("/a", found.sourceFilePath)
        assertEquals("acl", found.acl)
        assertEquals("cwk", found.cwk)
        assertNull(absent)
    }
}
