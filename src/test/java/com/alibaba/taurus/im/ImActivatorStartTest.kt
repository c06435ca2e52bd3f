/*
 * Runs against the IM setup the Application already did, then calls ImActivator.start again with
 * its own key and domain. Results are read back through ServiceLocator2 and ArkServiceLocator: the
 * IM config, the registered services, the bound user id and the message service. A local broadcast
 * receiver counts ImInitFinish broadcasts. An UnreadCountUpdateEvent listener records the counts
 * that follow message box events.
 */
package com.alibaba.taurus.im

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.android.ark.AIMUserId
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.im.base.DingService
import com.alibaba.taurus.im.base.IMGroupService
import com.alibaba.taurus.web.core.JsBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.AccountHolder
import unnamed.ArkServiceLocator
import unnamed.EventListener
import unnamed.IMService2
import unnamed.LoginManager
import unnamed.MessageBoxUnreadEvent
import unnamed.ServiceLocator2
import unnamed.UnreadCountUpdateEvent

/** The Application starts IM through ImActivator; a second start reconfigures it and binds the signed-in account; sign-out unbinds it. */
@RunWith(RobolectricTestRunner::class)
class ImActivatorStartTest {
    private val counts = ArrayList<Int>()
    /**
     * Kept in a field so tearDown can unsubscribe the same listener instance.
     */
    private val unreadListener = EventListener<UnreadCountUpdateEvent> { counts.add(it.unreadCount) }

    @After
    fun tearDown() {
        ServiceLocator2.unsubscribe(UnreadCountUpdateEvent::class.java, unreadListener)
    }

    @Test
    fun startConfiguresImAndRegistersItsServicesAndRelays() {
        val app = RuntimeEnvironment.getApplication()
        // Started by the Application: the config carries the app's key and the IM services are in.
        assertEquals(app.packageName, ServiceLocator2.get(IMService2::class.java)!!.config.appKey)
        assertNotNull(ServiceLocator2.get(DingService::class.java))
        assertNotNull(ServiceLocator2.get(IMGroupService::class.java))
        var answer: String? = null
        assertTrue(JsBridge.dispatch("getGroupInfo", ApiRequest("a", JSONObject()), object : ApiCallback() {
            override fun onFailure(code: String?, msg: String?) {
                answer = code
            }
        }))
        // A getGroupInfo call with an empty JSON body is handled, so dispatch returns true, but it
        // fails with code 2.
        assertEquals("2", answer)

        // Registered after the Application's start, so the count covers only the start below.
        var finished = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                finished++
            }
        }, IntentFilter("ImInitFinish"))
        // A user still signed in whose IM session ended with the last run: the next start binds the account again.
        AppLogin.signIn(9L, "d9")
        ServiceLocator2.get(IMService2::class.java)!!.clearSession()
        // Clearing the session leaves ArkServiceLocator with no message service until the next
        // start binds one.
        assertNull(ArkServiceLocator.getInstance().getMsgService())
        ImActivator().start(hashMapOf("Application" to app, "AppKey" to "k", "AppName" to "n", "AppVersion" to "1",
            "Domain" to "d", "AppLocal" to "zh"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AIMUserId("9", "d9"), AccountHolder.currentUid())
        assertNotNull(ArkServiceLocator.getInstance().getMsgService())
        LoginManager.getInstance().logout()
        assertNull(ArkServiceLocator.getInstance().getMsgService())
        val config = ServiceLocator2.get(IMService2::class.java)!!.config
        assertEquals("k", config.appKey)
        // The media URL is the environment URL for 4 from ConfigService followed by /ddmedia/.
        assertEquals(ServiceLocator2.get(ConfigService::class.java)!!.envConfig.getUrl(4) + "/ddmedia/", config.mediaUrl)
        assertEquals(1, finished)

        ServiceLocator2.subscribe(UnreadCountUpdateEvent::class.java, unreadListener)
        ServiceLocator2.post(MessageBoxUnreadEvent("otherWindow", 5))
        // An event for a window other than messageWindow produces no unread update.
        assertTrue(counts.isEmpty())
        ServiceLocator2.post(MessageBoxUnreadEvent("messageWindow", 3))
        assertTrue(counts.isNotEmpty())
        // The messageWindow event may produce more than one update, but each one carries its count
        // of 3.
        assertTrue(counts.all { it == 3 })
    }
}
