/*
 * Checks each navigator processor kind through NavigatorProcessorFactories or its own factory:
 * contact, meeting, mine, mini app, H5 tab and schedule. Each test builds a model and may attach a
 * badge callback through watch. It then posts the message type that processor listens to on
 * ServiceLocator2 and compares the recorded counts. A model whose type matches no factory yields
 * null.
 */
package com.alibaba.taurus.home.navigator

import android.os.Looper
import com.alibaba.taurus.R
import com.alibaba.taurus.fragment.ContactHomeFragment
import com.alibaba.taurus.fragment.MineFragment
import com.alibaba.taurus.navigator.bean.WebAppBadgeChangeMessage
import com.alibaba.taurus.todo.kit.bean.TodoMessage
import com.alibaba.taurus.todo.kit.fragment.TodoFragment
import com.alibaba.taurus.user.interfaze.bean.UserApplyMessage
import com.alibaba.taurus.web.core.H5Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.ContactProcessor
import unnamed.H5TabProcessorFactory
import unnamed.MeetingProcessorFactory
import unnamed.MineProcessorFactory
import unnamed.MiniAppProcessorFactory
import unnamed.NavigatorProcessor
import unnamed.NavigatorProcessorFactories
import unnamed.NavigatorProcessorModel
import unnamed.ServiceLocator2
import unnamed.TodoProcessor
import unnamed.UnreadCountMessage

@RunWith(RobolectricTestRunner::class)
class NavigatorTabProcessorsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val badges = mutableListOf<Int>()

    /**
     * The title passed to the model is the id, which is why the mini app toast names m1.
     */
    private fun model(id: String, type: String = "native", url: String? = null, appId: String? = null, needVPN: Boolean = false) =
        NavigatorProcessorModel(id, type, id, url, appId, needVPN, true, false)

    /**
     * Records every badge count into badges and returns the receiver so it chains after create.
     */
    private fun NavigatorProcessor.watch(): NavigatorProcessor {
        badgeCallback = object : NavigatorProcessor.BadgeCallback {
            override fun onBadgeChanged(count: Int) {
                badges.add(count)
            }
        }
        return this
    }

    @Test
    fun contactTabShowsPendingRequests() {
        val processor = NavigatorProcessorFactories.create(model("contact"))!!.watch()
        assertTrue(processor is ContactProcessor)
        assertTrue(processor.createFragment() is ContactHomeFragment)
        // Repeated createFragment calls return the same fragment instance.
        assertSame(processor.createFragment(), processor.createFragment())
        ServiceLocator2.post(UserApplyMessage(2))
        assertEquals(listOf(2), badges)
    }

    @Test
    fun meetingTabCountsUnread() {
        assertTrue(MeetingProcessorFactory().matches(model("meeting")))
        MeetingProcessorFactory().create(model("meeting")).watch()
        ServiceLocator2.post(UnreadCountMessage(3))
        assertEquals(listOf(3), badges)
    }

    @Test
    fun mineTabKeepsOneFragment() {
        val processor = NavigatorProcessorFactories.create(model("mine"))!!
        assertTrue(processor.createFragment() is MineFragment)
        assertSame(processor.createFragment(), processor.createFragment())
        // The mine factory does not match a model with id work.
        assertFalse(MineProcessorFactory().matches(model("work")))
    }

    @Test
    fun miniAppTabOpensAppOrFailsOnVpn() {
        val factory = MiniAppProcessorFactory()
        assertTrue(factory.matches(model("m1", "miniApp", appId = "a1")))
        // A mini app with an app id and no VPN need shows the open-app toast with its title.
        factory.create(model("m1", "miniApp", appId = "a1")).prepare(app)
        assertEquals(app.getString(R.string.navigator_open_app, "m1"), ShadowToast.getTextOfLatestToast())

        // With needVPN set, prepare shows the VPN connect failure toast instead.
        factory.create(model("m2", "miniApp", appId = "a2", needVPN = true)).prepare(app)
        assertEquals(app.getString(R.string.navigator_vpn_connect_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun h5TabLoadsUrlAndShowsBadge() {
        // A tabItem whose url does not parse as a URL is not matched by the H5 factory.
        assertFalse(H5TabProcessorFactory().matches(model("bad", "tabItem", url = "not a url")))
        val tab = model("3", "tabItem", url = "https://x")
        val processor = NavigatorProcessorFactories.create(tab)!!.watch()
        val fragment = processor.createFragment() as H5Fragment
        // The fragment is created first; its url and tab mode are checked only after prepare.
        processor.prepare(app)
        assertEquals("https://x", fragment.url)
        assertTrue(fragment.tabMode)

        // Badge messages map tab ids to counts; the entry for id 3 reaches this processor after
        // the main looper runs.
        ServiceLocator2.post(WebAppBadgeChangeMessage(mapOf("3" to 3)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(3), badges)
    }

    @Test
    fun scheduleTabCountsTodosOnTheOldSchedule() {
        app.getSharedPreferences("todo_config", 0).edit().putBoolean("new_schedule_open", false).commit()
        val processor = NavigatorProcessorFactories.create(model("schedule"))!!.watch()
        assertTrue(processor is TodoProcessor)
        assertTrue(processor.createFragment() is TodoFragment)
        assertSame(processor.createFragment(), processor.createFragment())
        ServiceLocator2.post(TodoMessage(4))
        assertEquals(listOf(4), badges)
        assertNull(NavigatorProcessorFactories.create(model("x", "other")))
    }
}
