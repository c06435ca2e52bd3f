/*
 * Checks two uses of raw configs. A ConversationMenuPlugin starts with no right-menu items. Once
 * it is given a config whose right-menu slot names a class, it yields one instance of that class.
 * The settings page builds item rows from the classes named in the setting config's two slots,
 * using the single-chat slot only for a single chat. A row's click starts a page with that item's
 * url.
 */
package com.alibaba.taurus.groupsettings

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatSettingActivity
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.R
import com.alibaba.taurus.web.core.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConversationMenuPlugin
import unnamed.FuncItemModel
import unnamed.MenuItemModel
import unnamed.RawConfig
import unnamed.RawConfigManager

/** The chat's right-menu slot lists the items its raw config names; slot items a raw config names open their urls. */
@RunWith(RobolectricTestRunner::class)
class ConversationMenuSlotTest {

    /**
     * These items are named in the config by class name, so each has a no-argument constructor
     * that sets its title and url.
     */
    class NotesItem : FuncItemModel() { init { title = "Group notes"; url = "https://h/notes" } }
    class SingleFilesItem : FuncItemModel() { init { title = "Files"; url = "https://h/files" } }

    @Test
    fun rightMenuItemsComeFromTheRawConfig() {
        val plugin = ConversationMenuPlugin()
        assertTrue(plugin.rightMenuItems.isEmpty())
        assertTrue(plugin.isEmpty())

        plugin.setRawConfig(RawConfig("im_conversationChatMenu_container")
            .put("im_conversationChatRightMenu_slot", MenuItemModel::class.java.name))
        val items = plugin.rightMenuItems
        assertEquals(1, items.size)
        assertTrue(items[0] is MenuItemModel)
        assertFalse(plugin.isEmpty())
    }

    private fun settingItems(cid: String, type: Int): LinearLayout {
        // Stores the conversation with the given type (1 single, 2 group in these tests) and a
        // member count of 2 before the page opens.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(AIMConversation(cid, type, 2))
        val page = Robolectric.buildActivity(ChatSettingActivity::class.java, Intent().putExtra(ChatSettingActivity.EXTRA_CID, cid)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page.findViewById(R.id.ll_chat_setting_items)
    }

    @Test
    fun settingItemsOpenTheirUrlsAndSingleChatsShowTheirFunctions() {
        AppLogin.signIn(7L)
        val config = RawConfigManager.getInstance().getConfig("im_conversationSetting_container")
        // The shared config's prior slot values are saved, null where unset, and written back in
        // finally so other tests see the config unchanged.
        val declared = listOf("im_conversationSettingFunc_slot", "im_conversationSettingSingleFunc_slot").associateWith { config.getValue<Any?>(it, null) }
        config.put("im_conversationSettingFunc_slot", NotesItem::class.java.name)
            .put("im_conversationSettingSingleFunc_slot", SingleFilesItem::class.java.name)
        try {
            val single = settingItems("7:8", 1)
            // A single chat lists the general slot's item first and the single-chat slot's item
            // second.
            assertEquals(listOf("Group notes", "Files"), (0 until 2).map { (single.getChildAt(it) as TextView).text.toString() })
            single.getChildAt(1).performClick()
            // The url is read from the intent recorded on the application, not on the settings
            // page.
            assertEquals("https://h/files", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))

            val group = settingItems("a07-slot-g", 2)
            assertEquals("Group notes", (group.getChildAt(0) as TextView).text.toString())
            assertFalse((0 until group.childCount).any { (group.getChildAt(it) as TextView).text == "Files" })
        } finally {
            declared.forEach { (slot, value) -> config.put(slot, value) }
        }
    }
}
