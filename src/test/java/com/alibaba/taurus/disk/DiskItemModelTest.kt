/*
 * Checks that a disk file reads its encryption data from the extra JSON. An empty extra means not
 * encrypted. The acl and cwk entries are base64-decoded, and an explicit encrypted flag is
 * accepted too. It also checks a target dentry's root id and a network exception's message.
 */
package com.alibaba.taurus.disk

import com.alibaba.taurus.disk.core.exp.TaurusNetException
import com.alibaba.taurus.disk.interfaze.model.DiskFile
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CallbackError

/** Disk items read their encryption meta from `extra`; locations and drive errors. */
@RunWith(RobolectricTestRunner::class)
class DiskItemModelTest {

    @Test
    fun encryptMetaParsedFromExtra() {
        assertFalse(DiskFile().apply { extra = "" }.encrypted)

        val old = DiskFile().apply { extra = """{"acl":"YQ==","cwk":"Yg=="}""" }
        assertTrue(old.encrypted)
        // This form has no encrypted flag; acl and cwk alone mark the file encrypted.
        assertEquals("b", String(old.encryptMeta.params.getCwkBase64Decode()!!))
        assertEquals("a", String(old.encryptMeta.params.getAclBase64Decode()!!))

        val newer = DiskFile().apply { extra = """{"acl":"x","cwk":"y","encrypted":true}""" }
        assertTrue(newer.encrypted)

        // A target given only a space id points at dentry 0.
        assertEquals("0", DiskSpaceDentry.asTarget("s").dentryId)
        assertEquals("m", TaurusNetException(CallbackError("7", "m")).message)
    }
}
