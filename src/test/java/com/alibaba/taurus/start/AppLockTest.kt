package com.alibaba.taurus.start

import android.app.Activity
import android.content.Intent
import com.alibaba.taurus.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.LockCheckProcessor

/** The app lock step of the launch chain and its foreground bookkeeping. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    @Test
    fun firstStartVerifiesAndAStayInTheForegroundDoesNot() {
        val processor = LockCheckProcessor()
        // The launch chain runs in onCreate, before the app's first foreground.
        val screen = Robolectric.buildActivity(Activity::class.java).create()
        val intent = Intent()
        assertTrue(processor.shouldHandle(screen.get(), intent))
        var result: Triple<Boolean, Boolean, Intent>? = null
        // No lock extension is installed; the device's launch verification is skipped.
        processor.process(screen.get(), intent) { i, f, it -> result = Triple(i, f, it) }
        assertEquals(Triple(false, false, intent), result)
        screen.start().resume()
        assertFalse(processor.shouldHandle(screen.get(), intent))
        assertFalse(processor.shouldHandle(screen.get(), Intent().putExtra("isLoginIn", true)))
    }

    @Test
    fun returningFromBackgroundIsCheckedAwayFromHome() {
        val processor = LockCheckProcessor()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        processor.shouldHandle(home.get(), Intent())
        home.pause().stop()
        home.start().resume()
        // home runs the check in its own launch chain
        assertFalse(processor.shouldHandle(home.get(), Intent()))

        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        home.pause().stop()
        screen.pause().stop()
        // back on another screen: the check runs over it at once, and once
        screen.start().resume()
        assertFalse(processor.shouldHandle(screen.get(), Intent()))
    }
}
