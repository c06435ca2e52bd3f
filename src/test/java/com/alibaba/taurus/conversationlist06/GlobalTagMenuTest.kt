package com.alibaba.taurus.conversationlist06

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.widget.ListView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.dingtalk.globaltag.GlobalTagEntityActivity
import com.alibaba.dingtalk.globaltag.GlobalTagModule
import com.alibaba.taurus.R
import com.alibaba.taurus.im.fragment.MessageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.AccountHolder
import unnamed.ConfigEntity
import unnamed.ConfigRepository

/** 06.11: with the global tag module on, a single chat's long-press menu opens the peer's tag page. */
@RunWith(RobolectricTestRunner::class)
class GlobalTagMenuTest {
    private val previousUid = AccountHolder.getUid()
    private val previousDomain = AccountHolder.currentDomain()

    @After
    fun restore() {
        AccountHolder.bind(previousUid, previousDomain)
        ConfigRepository.getInstance().remove("app_config", GlobalTagModule.SWITCH_KEY)
    }

    private fun longPressFirstRow(): Pair<FragmentActivity, List<String>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MessageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.view!!.findViewById<ListView>(R.id.session_list)
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0L)
        return activity to shadowOf(ShadowAlertDialog.getLatestAlertDialog()).items.map { it.toString() }
    }

    @Test
    fun tagItemOpensThePeersTagPageOnlyWhenTheModuleIsOn() {
        AccountHolder.bind(6067L, "d")
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("6067", "d")).GetConvService()
            .PutConversation(AIMConversation("6067:5", 1, 2).apply { title = "Eve" })

        assertFalse(longPressFirstRow().second.contains("Tag"))

        ConfigRepository.getInstance().put(ConfigEntity("app", "app_config", GlobalTagModule.SWITCH_KEY, "true", ""))
        val (activity, titles) = longPressFirstRow()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(titles.indexOf("Tag"))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GlobalTagEntityActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(GlobalTagEntityActivity::class.java, next).setup().get()
        assertEquals("Tags of user 5", page.findViewById<android.widget.TextView>(R.id.global_tag_entity_title).text.toString())
    }
}
