/*
 * Loads ACL bytes for a user and app, then checks that a cache file appears under ACL_CACHE, named
 * by the MD5 of the two joined. A second load must return equal bytes, and clearing the cache must
 * remove the file.
 */
package com.alibaba.taurus.disk

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AclCacheManager2
import unnamed.MD5Util
import java.io.File

/** ACL bytes are created once through the cipher service, then read from the per-user cache. */
@RunWith(RobolectricTestRunner::class)
class AclCacheTest {

    @Test
    fun aclCreatedThenCached() {
        // The path is rebuilt the same way the cache names it, so a change to that naming breaks
        // this check.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "ACL_CACHE/" + MD5Util.md5("u" + "dingdisk"))
        val first = AclCacheManager2.loadAcl("u", "dingdisk")
        assertNotNull(first)
        assertTrue(file.exists())
        assertArrayEquals(first, AclCacheManager2.loadAcl("u", "dingdisk"))

        assertTrue(AclCacheManager2.clearCache())
        assertFalse(file.exists())
    }
}
