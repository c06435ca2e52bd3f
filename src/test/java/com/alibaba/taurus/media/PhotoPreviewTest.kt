/*
 * Checks that the base PhotoUIInterface returns null and false. It then asks the registered
 * implementation to open the preview for two photos with the second one chosen, and reads the
 * intent that call starts.
 */
package com.alibaba.taurus.media

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.dingtalk.photoui.PhotoPreviewActivity
import com.alibaba.android.dingtalk.photoui.PhotoUIInterface
import com.alibaba.laiwang.photokit.browser.PhotoObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The registered photo pages open the preview on the chosen photo; the base does nothing. */
@RunWith(RobolectricTestRunner::class)
class PhotoPreviewTest {

    @Test
    fun previewOpensOnTheChosenPhoto() {
        assertNull(PhotoUIInterface().compressAll(listOf("a.jpg"), null))
        assertFalse(PhotoUIInterface().isPickStyle2Open())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val photos = arrayOf(PhotoObject().apply { url = "a.jpg" }, PhotoObject().apply { url = "b.jpg" })
        // photos[1] is passed as the chosen photo, so the preview is expected to open at index 1.
        PhotoUIInterface.interfaceImpl.nav2PicPreviewPage(activity, photos, photos[1], false, Bundle())

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PhotoPreviewActivity::class.java.name, started.component!!.className)
        // The URLs are listed in array order; the -1 default makes a missing index extra fail the
        // next check.
        assertEquals(listOf("a.jpg", "b.jpg"), started.getStringArrayListExtra(PhotoPreviewActivity.EXTRA_URLS))
        assertEquals(1, started.getIntExtra(PhotoPreviewActivity.EXTRA_CURRENT, -1))
    }
}
