/*
 * Registers a listener on the OwnnessObserver taken from ServiceLocator2, then pushes sys messages
 * straight into the IMService2Impl the locator returns and checks which presence texts reach the
 * listener.
 */
package com.alibaba.taurus.contacts

import com.alibaba.taurus.im.base.idl.SysMsgModel
import com.alibaba.taurus.user.interfaze.model.Ownness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.IMService2
import unnamed.IMService2Impl
import unnamed.OwnnessObserver
import unnamed.ServiceLocator2

/** The app's presence service takes "update_employee_state" sys messages and tells its listeners. */
@RunWith(RobolectricTestRunner::class)
class OwnnessSyncTest {

    /**
     * Builds a SysMsgModel with biz channel, JSON payload and message time; the time tells apart
     * two messages on the same channel.
     */
    private fun msg(channel: String, payload: String, time: Long) = SysMsgModel().apply {
        bizChannel = channel
        this.payload = payload
        msgTime = time
    }

    @Test
    fun presenceMessageReachesTheListener() {
        val seen = ArrayList<String?>()
        ServiceLocator2.get(OwnnessObserver::class.java)!!.setOwnnessListener(object : OwnnessObserver.OwnnessChangeListener {
            override fun onOwnnessChanged(ownness: Ownness?) {
                seen.add(ownness?.text)
            }
        })
        // The cast to IMService2Impl is needed because deliver is called on the implementation.
        val im = ServiceLocator2.get(IMService2::class.java) as IMService2Impl

        // Two update_employee_state messages (times 1 and 2) and one on another channel arrive in
        // one batch.
        im.deliver(SysMsgModel::class.java, listOf(
            msg("update_employee_state", "{\"ownness\":{\"text\":\"Old\"}}", 1),
            msg("update_employee_state", "{\"ownness\":{\"text\":\"Busy\"}}", 2),
            msg("other", "{\"ownness\":{\"text\":\"No\"}}", 3)))

        // Only Busy, from the later of the two presence messages, may reach the listener; Old and
        // the other channel's message must not.
        assertEquals(listOf<String?>("Busy"), seen)
    }
}
