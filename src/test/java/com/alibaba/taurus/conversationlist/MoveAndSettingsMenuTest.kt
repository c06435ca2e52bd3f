/*
 * Drives a group conversation row's long-press menu end to end under Robolectric. The Settings
 * item starts the chat settings page, and that page's auto-translate button starts the translate
 * page carrying the conversation id. Move to category starts the category chooser, which can list
 * a category created beforehand through the category service; picking it ends in a toast. The
 * in-memory category server outlives a single test, so it is emptied after each one.
 */
package com.alibaba.taurus.conversationlist

import android.view.View
import android.widget.ListView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.dingtalkim.activities.AutoTranslateSettingActivity
import com.alibaba.android.dingtalkim.activities.ChatSettingActivity
import com.alibaba.android.dingtalkim.activities.MoveCategoryActivity
import com.alibaba.taurus.R
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.CategoryService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.category.CategoryObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.alibaba.laiwang.messagebus.InMemoryCategoryServer

/** A group row's "Settings" opens its settings page (and from it auto-translate); "Move to category" its chooser. */
@RunWith(RobolectricTestRunner::class)
class MoveAndSettingsMenuTest {

    @After
    fun clear() {
        // Drops the categories created here so later tests start from an empty category store.
        InMemoryCategoryServer.getInstance().clear()
    }

    @Test
    fun settingsAndMoveOpenTheirPages() {
        val tab = MessageTab(6070L) { engine -> engine.PutConversation(AIMConversation("g6070", 2, 5).apply { title = "Team" }) }
        // The menu order is asserted exactly, so adding or reordering any menu item breaks this
        // check.
        assertEquals(listOf("Pin to top", "Delete", "Settings", "Move to category", "Tag"), tab.longPress(0))

        tab.choose("Settings")
        val settings = shadowOf(tab.home).nextStartedActivity
        // The started intent is resolved through the package manager instead of read from its
        // component, so an implicit intent also passes.
        assertEquals(ChatSettingActivity::class.java.name, tab.home.packageManager.resolveActivity(settings, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(ChatSettingActivity::class.java, settings).setup().get()
        page.findViewById<View>(R.id.btn_chat_setting_auto_translate).performClick()
        val translate = shadowOf(page).nextStartedActivity
        assertEquals(AutoTranslateSettingActivity::class.java.name, translate.component!!.className)
        assertEquals("g6070", translate.getStringExtra("cid"))

        // The callback does nothing; the idle that follows lets any posted work finish before the
        // menu is opened again.
        IMEngine.getIMService(CategoryService::class.java).createCategory("Archive", object : Callback<CategoryObject> {
            override fun onSuccess(result: CategoryObject?) {}
            override fun onException(code: String?, reason: String?) {}
            override fun onProgress(data: CategoryObject?, progress: Int) {}
        })
        MessageTab.idle()
        tab.longPress(0)
        tab.choose("Move to category")
        val chooser = shadowOf(tab.home).nextStartedActivity
        assertEquals(MoveCategoryActivity::class.java.name, tab.home.packageManager.resolveActivity(chooser, 0)!!.activityInfo.name)
        val choose = Robolectric.buildActivity(MoveCategoryActivity::class.java, chooser).setup().get()
        val list = choose.findViewById<ListView>(R.id.move_category_list)
        // The chooser's list may fill after setup, so this idles until Archive is among the
        // adapter's items.
        MessageTab.idle { (0 until list.adapter.count).any { list.adapter.getItem(it) == "Archive" } }
        // The row is found by value, so other or reordered categories in the list do not shift the
        // clicked position.
        val archive = (0 until list.adapter.count).map { list.adapter.getItem(it) }.indexOf("Archive")
        list.performItemClick(null, archive, 0L)
        // Waits until a toast exists before its text is compared.
        MessageTab.idle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Moved to Archive", ShadowToast.getTextOfLatestToast())
    }
}
