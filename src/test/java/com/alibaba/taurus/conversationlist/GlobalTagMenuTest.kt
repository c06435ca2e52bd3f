/*
 * Checks that the Tag item appears in a single chat's long-press menu only after the
 * GlobalTagModule switch is stored as true in ConfigRepository under app_config. It also checks
 * that choosing Tag starts GlobalTagEntityActivity for the peer. The switch lives in a shared
 * repository, so restore removes it after the test.
 */
package com.alibaba.taurus.conversationlist

import com.alibaba.android.ark.AIMConversation
import com.alibaba.dingtalk.globaltag.GlobalTagEntityActivity
import com.alibaba.dingtalk.globaltag.GlobalTagModule
import com.alibaba.taurus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConfigEntity
import unnamed.ConfigRepository

/** With the global tag module on, a single chat's long-press menu opens the peer's tag page. */
@RunWith(RobolectricTestRunner::class)
class GlobalTagMenuTest {

    @After
    fun restore() {
        ConfigRepository.getInstance().remove("app_config", GlobalTagModule.SWITCH_KEY)
    }

    @Test
    fun tagItemOpensThePeersTagPageOnlyWhenTheModuleIsOn() {
        val fill: (com.alibaba.android.ark.AIMConvService) -> Unit =
            { it.PutConversation(AIMConversation("6067:5", 1, 2).apply { title = "Eve" }) }
        // A tab built before the switch is stored must not offer Tag.
        assertFalse(MessageTab(6067L, fill).longPress(0).contains("Tag"))

        ConfigRepository.getInstance().put(ConfigEntity("app", "app_config", GlobalTagModule.SWITCH_KEY, "true", ""))
        // A new MessageTab is built after the put, so its menu comes from a tab created with the
        // switch on.
        val tab = MessageTab(6067L, fill)
        tab.longPress(0)
        tab.choose("Tag")

        val next = shadowOf(tab.home).nextStartedActivity
        assertEquals(GlobalTagEntityActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(GlobalTagEntityActivity::class.java, next).setup().get()
        // User 5 is the part of "6067:5" after the signed-in uid, i.e. the peer of the single
        // chat.
        assertEquals("Tags of user 5", page.findViewById<android.widget.TextView>(R.id.global_tag_entity_title).text.toString())
    }
}
