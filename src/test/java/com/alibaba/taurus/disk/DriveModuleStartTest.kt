/*
 * Checks that starting the Robolectric application wires up the drive module and that closing a
 * web app clears the drive sandbox. The service locator must hand back the drive and URL-opener
 * implementations, and the JS bridge must accept the completeOperation action. A file is then
 * written under the sandbox directory and two close messages are posted in order. The file must
 * survive the first close, which comes from another app id, and be removed after the second.
 */
package com.alibaba.taurus.disk

import android.os.Looper
import com.alibaba.taurus.TaurusApplication
import com.alibaba.taurus.web.message.WebAppStatusChangeMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DiskApi2
import unnamed.DiskCacheDirs
import unnamed.DiskServiceImpl
import unnamed.ServiceLocator2
import unnamed.UrlOpener
import unnamed.ApiCallback
import unnamed.ApiRequest
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.web.core.H5UrlOpener
import com.alibaba.taurus.web.core.JsBridge
import java.io.File

/** The Application starts the drive module; a picker close clears the sandbox. */
@RunWith(RobolectricTestRunner::class)
class DriveModuleStartTest {

    @Test
    fun applicationStartsDriveModule() {
        assertTrue(RuntimeEnvironment.getApplication() is TaurusApplication)
        assertTrue(ServiceLocator2.get(DiskApi2::class.java) is DiskServiceImpl)
        assertTrue(ServiceLocator2.get(UrlOpener::class.java) is H5UrlOpener)
        var code: String? = null
        // dispatch returns true when the bridge handles the action. The failure code is captured
        // by the callback, and the check right after expects it to be set already, so this request
        // must be answered before dispatch returns.
        assertTrue(JsBridge.dispatch("completeOperation", ApiRequest("1", JSONObject()), object : ApiCallback() {
            override fun onFailure(code2: String?, msg: String?) { code = code2 }
        }))
        assertEquals("2", code)

        val pending = File(DiskCacheDirs.sandboxDir, "p/a.txt").apply { parentFile!!.mkdirs(); writeText("x") }
        ServiceLocator2.post(WebAppStatusChangeMessage("other", "WebAppClose"))
        shadowOf(Looper.getMainLooper()).idle()
        // The pause gives any background deletion time to run, so the file still existing
        // afterwards shows that a close from another app id leaves the sandbox alone.
        Thread.sleep(300)
        assertTrue(pending.exists())

        ServiceLocator2.post(WebAppStatusChangeMessage("1000000000000004", "WebAppClose"))
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 5000
        // Deletion happens off the test thread, so this polls every 20 ms for up to five seconds
        // instead of checking once.
        while (pending.exists() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse(pending.exists())
    }
}
