package com.alibaba.taurus.groupsettings07

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ConversationMenuPlugin
import unnamed.MenuItemModel
import unnamed.RawConfig

/** 07.2: the chat's right-menu slot lists the items its raw config names, and is empty only without them. */
@RunWith(RobolectricTestRunner::class)
class ConversationMenuSlotTest {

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
}
