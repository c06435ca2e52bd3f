package com.alibaba.android.dingtalkim.activities

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ListView
import com.alibaba.taurus.R
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import unnamed.ChatListWatermarkPlugin
import unnamed.ConversationListLoader
import unnamed.MenuConfig
import unnamed.MenuItemCreator
import unnamed.PluginManager

/**
 * The list of burn-after-reading (secret) chats (tag [BURN_CHAT_TAG]) under the list watermark; a
 * long press offers the row menu plugins of the burn-chat slot.
 */
open class BurnChatSessionListActivity : Activity() {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var conversations: List<Conversation> = emptyList()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val list = ListView(this)
        list.id = R.id.burn_chat_list
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = adapter
        list.setOnItemLongClickListener { _, _, position, _ -> showRowMenu(position) }
        root.addView(list)
        val watermark = View(this)
        watermark.id = R.id.burn_chat_watermark
        watermark.visibility = View.GONE
        root.addView(watermark, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        setContentView(root)
        PluginManager.getInstance().getPlugin(ChatListWatermarkPlugin::class.java)?.onViewClick(this, watermark)
    }

    override fun onResume() {
        super.onResume()
        ConversationListLoader().loadConversationsByTag(BURN_CHAT_TAG, object : Callback<List<Conversation>> {
            override fun onSuccess(result: List<Conversation>?) {
                mainHandler.post { show(result.orEmpty()) }
            }

            override fun onException(code: String?, reason: String?) {
                mainHandler.post { show(emptyList()) }
            }

            override fun onProgress(data: List<Conversation>?, progress: Int) {}
        })
    }

    private fun show(result: List<Conversation>) {
        conversations = result
        adapter.clear()
        adapter.addAll(result.map { it.title() })
    }

    private fun showRowMenu(position: Int): Boolean {
        val conversation = conversations.getOrNull(position) ?: return false
        val config = MenuConfig.Builder().build()
        val items = PluginManager.getInstance().getPluginGroup(CONTAINER, MENU_SLOT)
            .filterIsInstance<MenuItemCreator>()
            .mapNotNull { it.createItem(this, conversation, config) }
        if (items.isEmpty()) return false
        AlertDialog.Builder(this)
            .setItems(items.map { it.title.text }.toTypedArray()) { _, which -> items[which].action.execute() }
            .show()
        return true
    }

    companion object {
        const val BURN_CHAT_TAG = 4L
        private const val CONTAINER = "chat_sessionHome_page"
        private const val MENU_SLOT = "session_item_long_click_menus_burn_chat"
    }
}
