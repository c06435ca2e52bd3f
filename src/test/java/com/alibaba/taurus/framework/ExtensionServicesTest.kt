/*
 * Checks three extension services from the registered ServiceFactory. LogService prefixes its tag
 * with the bundle id. ThreadService runs IO work on a thread other than main and posts UI work to
 * the main looper. ToastService shows its text as a toast.
 */
package com.alibaba.taurus.framework

import android.os.Looper
import com.alibaba.android.dingtalk.extension.service.LogService
import com.alibaba.android.dingtalk.extension.service.ThreadService
import com.alibaba.android.dingtalk.extension.service.ToastService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.ServiceFactory
import unnamed.ServiceLocator2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ExtensionServicesTest {

    /**
     * The factory is looked up again on every call, and !! fails the test if it is not registered.
     */
    private fun factory() = ServiceLocator2.get(ServiceFactory::class.java)!!

    @Test
    fun logServiceTagsLinesWithTheBundleId() {
        val log = factory().getService(LogService::class.java)!!
        log.setBundleId("abc")
        log.info("t", "m")
        // The log tag is "ExtensionSdk_" plus the bundle id, and the message is the given tag in
        // brackets followed by the text.
        assertTrue(ShadowLog.getLogs().any { it.tag == "ExtensionSdk_abc" && it.msg == "[t] m" })
    }

    @Test
    fun threadServiceRunsIoWorkOffTheMainThreadAndUiWorkOnIt() {
        val threads = factory().getService(ThreadService::class.java)!!
        val latch = CountDownLatch(1)
        var ioThread: Thread? = null
        threads.runInIOExecutor(Runnable { ioThread = Thread.currentThread(); latch.countDown() })
        // The latch waits up to 5 seconds for the IO task; timing out fails the test.
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertNotEquals(Looper.getMainLooper().thread, ioThread)

        var ran = false
        threads.runInUIExecutor(Runnable { ran = true })
        // The UI task is posted, not run in place, even when the caller is already on the main
        // thread, so it has not run until the looper is idled.
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }

    @Test
    fun toastServiceShowsFailText() {
        factory().getService(ToastService::class.java)!!.showFailToast("x")
        assertEquals("x", ShadowToast.getTextOfLatestToast())
    }
}
