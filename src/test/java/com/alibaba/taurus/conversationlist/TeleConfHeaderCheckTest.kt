/*
 * Checks when the ongoing-conference banner should show. The test conversation's extension holds a
 * status and an ongoing list with one conference, id a. The closed banner id is kept in the named
 * shared preferences, which are wiped after each test.
 */
package com.alibaba.taurus.conversationlist

import android.content.Context
import com.alibaba.android.ark.AIMConvService
import com.alibaba.android.ark.AIMConversation
import com.alibaba.wukong.im.adapter.ConversationImpl
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.TeleConfHeaderUtils

/** The ongoing tele-conference banner shows unless that conference's banner was closed. */
@RunWith(RobolectricTestRunner::class)
class TeleConfHeaderCheckTest {

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("taurus_prefs", Context.MODE_PRIVATE)

    /**
     * With status 1 the banner shows while id a is not the closed one. With status 0 it stays
     * hidden even though only b is closed.
     */
    private fun conversation(status: String) = ConversationImpl(AIMConversation("c1", 2, 3).apply {
        extension["lippiVideoConfMgrConfStatus"] = status
        extension["lippiVideoConfMgrOnGoingConfList"] = """{"onGoingConfList":[{"id":"a","title":"T"}]}"""
    }, AIMConvService())

    /**
     * commit writes synchronously, so the very next check reads the new value.
     */
    private fun closed(id: String) = prefs().edit().putString("k_home_banner_closed_conf_id", id).commit()

    @After
    fun tearDown() {
        prefs().edit().clear().commit()
    }

    @Test
    fun bannerShowsForAnOngoingConferenceNotClosed() {
        closed("b")
        assertTrue(TeleConfHeaderUtils.needShowTeleConfHeader(conversation("1")))
        closed("a")
        assertFalse(TeleConfHeaderUtils.needShowTeleConfHeader(conversation("1")))
        closed("b")
        assertFalse(TeleConfHeaderUtils.needShowTeleConfHeader(conversation("0")))
    }
}
