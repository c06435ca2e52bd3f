package com.alibaba.taurus.scanshare16

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.TaurusShareManager

@RunWith(RobolectricTestRunner::class)
class SystemShareTest {

    @Test
    fun chooserOffersEveryTextTargetAndTargetsAreMatchedByPackageAndActivity() {
        val app = RuntimeEnvironment.getApplication()
        val pm = shadowOf(app.packageManager)
        for (target in listOf(ComponentName("pkgA", "ActA"), ComponentName("pkgB", "ActB"))) {
            pm.addActivityIfNotPresent(target)
            pm.addIntentFilterForActivity(target, IntentFilter(Intent.ACTION_SEND).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("text/plain")
            })
        }
        val service = TaurusShareManager.getInstance(app).systemShareService

        service.setPreferredTarget("hi", null)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS) as Array<Parcelable>
        @Suppress("DEPRECATION")
        val offered = (initial.toList() + chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!)
            .map { (it as Intent).component!!.className }
        assertEquals(initial.size + 1, offered.size)
        assertTrue(offered.containsAll(listOf("ActA", "ActB")))

        assertTrue(service.hasPreferredTarget("pkgA#ActA", "text/plain"))
        assertFalse(service.hasPreferredTarget("pkgA#Other", "text/plain"))

        service.recordShare("none", "hi", null)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
