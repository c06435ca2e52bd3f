/*
 * Builds its whole view in code and fills it with plugins that PluginManager returns by container
 * and slot name, keeping only those of the expected type. Header plugins follow the fragment's
 * resume, pause and stop, and they see every loaded list. Loading starts in refresh, which runs on
 * each resume, on each tab change reported through the IM interface's listener, and after each
 * row-menu action. The load callback is posted to the main thread and ends in show, which updates
 * rows, headers and empty views. When the IM interface is not a ModularIMInterfaceImpl, tab type 0
 * is used and no tab listener is set.
 */
package com.alibaba.taurus.im.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.model.UserIconObject
import com.alibaba.android.dingtalkim.activities.BurnChatSessionListActivity
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation
import com.alibaba.taurus.R
import com.alibaba.taurus.dingtalkadapter.encrypt.ModularIMInterfaceImpl
import com.alibaba.taurus.im.base.plugin.HeaderMenuItem
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import unnamed.ConversationListController
import unnamed.ConversationListLoader
import unnamed.ConversationMenuBuilder
import unnamed.ConversationPreLoader
import unnamed.ListScrollListener
import unnamed.MenuConfig
import unnamed.MenuItemCreator
import unnamed.PluginManager
import unnamed.PluginService
import unnamed.ServiceLocator2
import unnamed.SessionCallback
import unnamed.SessionHeaderHost
import unnamed.SessionHeaderManager
import unnamed.SessionHeaderPlugin
import unnamed.SessionHeaderPlugin2
import unnamed.SessionTabListLoader
import unnamed.StickyHeaderPlugin
import unnamed.UidUtils

/**
 * The conversations tab: a title bar with the "+" menu, the header plugins of the
 * `chat_sessionHome_page` container (with its sticky headers and empty view), and the signed-in account's
 * conversations of the selected tab, pinned first, loaded through ConversationListLoader or the tab's
 * controller (each row passed through the row plugins of `im_session_item_holder_container`, with its
 * conversation icon); a long press on a row opens the menu of its kind's slot plugins and ConversationMenuBuilder.
 */
class MessageFragment : Fragment() {
    private val loader = ConversationListLoader()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Row-aligned with the adapter: show sets both from the same list, so a list position indexes
     * its conversation.
     */
    private var conversations: List<Conversation> = emptyList()
    private var adapter: ArrayAdapter<String>? = null
    private var listView: ListView? = null
    private var headerPlugins: List<SessionHeaderPlugin> = emptyList()
    private var stickyHeaders: List<StickyHeaderPlugin> = emptyList()
    private var emptyViews: List<ListScrollListener> = emptyList()
    /**
     * A fresh lookup on each read; null whenever the installed interface is another
     * implementation.
     */
    private val im get() = IMInterface.getInterfaceImpl() as? ModularIMInterfaceImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Conversation preloading and its listener start here, before any view exists.
        ConversationPreLoader.preloadConversations()
        ConversationPreLoader.registerConversationListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val bar = LinearLayout(context)
        bar.gravity = Gravity.CENTER_VERTICAL
        bar.addView(TextView(context).apply { setText(R.string.session_list_title) },
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(Button(context).apply {
            id = R.id.session_burn_chat_entry
            setText(R.string.session_burn_chat_entry)
            setOnClickListener { startActivity(Intent(context, BurnChatSessionListActivity::class.java)) }
        })
        bar.addView(Button(context).apply {
            id = R.id.session_header_menu
            setText(R.string.session_header_menu)
            setOnClickListener { showHeaderMenu() }
        })
        root.addView(bar)
        val headers = LinearLayout(context)
        headers.id = R.id.session_header_container
        headers.orientation = LinearLayout.VERTICAL
        root.addView(headers)
        // The empty-view plugin puts its view into the list's grandparent, a RelativeLayout.
        val content = RelativeLayout(context)
        val list = ListView(context)
        list.id = R.id.session_list
        // Rows are plain text items built by show; getView only adds the conversation's icon on
        // the left.
        adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, ArrayList()) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val row = super.getView(position, convertView, parent) as TextView
                // No handler, no icon, or a position past the list gives 0, which leaves the row
                // without a drawable.
                val icon = conversations.getOrNull(position)?.let { UidUtils.iconHandler?.getIconResId(it) } ?: 0
                row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
                return row
            }
        }
        list.adapter = adapter
        // Returns showRowMenu's result, so a long press with no menu is not consumed.
        list.setOnItemLongClickListener { _, _, position, _ -> showRowMenu(position) }
        listView = list
        content.addView(FrameLayout(context).apply { addView(list) },
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val top = FrameLayout(context)
        top.id = R.id.session_top_sticky
        // Added after the list's frame, so the top sticky area lies over the list's top edge.
        content.addView(top, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Height 0 with weight 1 makes the list area take the space left between the headers and
        // the bottom sticky area.
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        val bottom = FrameLayout(context)
        bottom.id = R.id.session_bottom_sticky
        root.addView(bottom)
        // Headers are attached before the sticky ones, which need the header manager.
        val manager = attachHeaders(headers)
        attachStickyHeaders(top, bottom, manager, list)
        // Only plugins that also listen through ListScrollListener are kept; show tells them
        // whether the list is empty.
        emptyViews = PluginManager.getInstance().getPluginGroup(CONTAINER, "session_list_empty_view_slot")
            .filterIsInstance<ListScrollListener>()
        // A tab switch reloads the list.
        im?.sessionListTypeListener = { refresh() }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that tab changes stop calling refresh once the view is gone.
        im?.sessionListTypeListener = null
        // Both the top and bottom sticky headers are released.
        stickyHeaders.forEach { it.release() }
    }

    /**
     * The top sticky header shows once the list is scrolled past its first row; the bottom one stays
     * under the list; the sticky-in-headers plugin sees the header manager.
     */
    private fun attachStickyHeaders(top: ViewGroup, bottom: ViewGroup, manager: SessionHeaderManager, list: ListView) {
        val activity = requireActivity()
        val pages = PluginManager.getInstance()
        val topHeader = pages.getPluginGroup(CONTAINER, "topStickHeader").filterIsInstance<StickyHeaderPlugin>()
        val bottomHeader = pages.getPluginGroup(CONTAINER, "bottomStickHeader").filterIsInstance<StickyHeaderPlugin>()
        topHeader.forEach {
            it.attach(activity, top)
            it.reattach()
        }
        bottomHeader.forEach {
            it.attach(activity, bottom)
            it.reattachToParent()
        }
        // Kept so that onDestroyView can release them.
        stickyHeaders = topHeader + bottomHeader
        pages.getPluginGroup(CONTAINER, "stickHeaderInHeaders").filterIsInstance<SessionHeaderPlugin2>()
            .forEach { it.bindSessionHeaderManager(manager) }
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Runs on every scroll: at first visible row 0 the top headers are hidden, and at
                // row 1 or later they show.
                topHeader.forEach { it.getView().visibility = if (firstVisibleItem > 0) View.VISIBLE else View.GONE }
            }
        })
    }

    /** Attaches the container's header plugins, in declared order, and lets each show its header. */
    private fun attachHeaders(headers: ViewGroup): SessionHeaderManager {
        val manager = SessionHeaderManager(headers)
        // The host reports the message-list module and always enables headers; activity is looked
        // up on each read.
        val host = object : SessionHeaderHost {
            override val activity: Activity get() = requireActivity()
            override val isHeaderEnabled: Boolean get() = true
            override val moduleType: Int get() = MODULE_MESSAGE_LIST
            override val headerManager: SessionHeaderManager get() = manager
        }
        // Plugins that are not SessionHeaderPlugin are left out.
        headerPlugins = PluginManager.getInstance().getPluginGroup(CONTAINER, "headers").filterIsInstance<SessionHeaderPlugin>()
        headerPlugins.forEach {
            it.attach(host)
            manager.addPlugin(it)
        }
        // A second pass, so every plugin is attached and in the manager before any header
        // refreshes.
        headerPlugins.forEach { it.refreshHeader() }
        return manager
    }

    override fun onResume() {
        super.onResume()
        headerPlugins.forEach { it.onResume() }
        // The list reloads on every resume, after the header plugins are told.
        refresh()
    }

    override fun onPause() {
        super.onPause()
        headerPlugins.forEach { it.onPause() }
    }

    override fun onStop() {
        super.onStop()
        headerPlugins.forEach { it.onStop() }
    }

    /** The "+" menu: the HeaderMenuItem entries plugins registered, by their order. */
    private fun showHeaderMenu() {
        val activity = activity ?: return
        // Without a PluginService the menu opens empty; plugins whose object is not a
        // HeaderMenuItem are dropped.
        val entries = ServiceLocator2.get(PluginService::class.java)?.getPlugins(HeaderMenuItem::class.java).orEmpty()
            .mapNotNull { it.plugin as? HeaderMenuItem }
            .sortedBy { it.order }
        // An entry with no action does nothing when tapped.
        AlertDialog.Builder(activity)
            .setItems(entries.map { it.title }.toTypedArray()) { _, which ->
                entries[which].action?.onClick(activity, entries[which])
            }
            .show()
    }

    /**
     * The row menu: the items of the long-click slot of the conversation's kind, in slot order, then
     * those of ConversationMenuBuilder of another kind of item.
     */
    private fun showRowMenu(position: Int): Boolean {
        val activity = activity ?: return false
        // A position outside the loaded list ends here without consuming the press.
        val conversation = conversations.getOrNull(position) ?: return false
        val config = MenuConfig.Builder().setTitle(conversation.title()).setShowCategoryMove(true).build()
        // Checked in this order, so the burn-chat tag wins over the type; e.g. a type-2
        // conversation without that tag uses the group slot, and a type-3 one uses the aggregation
        // slot.
        val slot = when {
            conversation.tag() == BurnChatSessionListActivity.BURN_CHAT_TAG -> "session_item_long_click_menus_burn_chat"
            conversation.type() == 1 -> "session_item_long_click_menus_single_conv"
            conversation.type() == 2 -> "session_item_long_click_menus_group_conv"
            else -> "session_item_long_click_menus_aggregation_conv"
        }
        // Creators that return null for this conversation add nothing.
        val slotItems = PluginManager.getInstance().getPluginGroup(CONTAINER, slot).filterIsInstance<MenuItemCreator>()
            .mapNotNull { it.createItem(activity, conversation, config) }
        // Built items of a class that a slot item already has are dropped, so the slot's version
        // is the one shown.
        val items = slotItems + ConversationMenuBuilder.buildMenuItems(activity, conversation, config)
            .filter { built -> slotItems.none { it.javaClass == built.javaClass } }
        // An empty menu opens no dialog and leaves the press unconsumed.
        if (items.isEmpty()) return false
        AlertDialog.Builder(activity)
            .setItems(ConversationMenuBuilder.toItemTitles(items)) { _, which ->
                items[which].action.execute()
                // The list reloads after every action.
                refresh()
            }
            .show()
        return true
    }

    /** Reloads the page's data: the selected tab's conversations (the sent and focus tabs have their own controller). */
    fun refresh() {
        val type = im?.sessionListType ?: 0
        // Looked up on each refresh; a controller from the SessionTabListLoader plugin replaces
        // the type-based loader.
        val controller: ConversationListController? = PluginManager.getInstance()
            .getPlugin(SessionTabListLoader::class.java)?.getController(MODULE_MESSAGE_LIST)
        val callback = object : Callback<List<Conversation>> {
            override fun onSuccess(result: List<Conversation>?) {
                // Results reach the main thread before they touch views; a null result shows as an
                // empty list.
                mainHandler.post { show(result.orEmpty()) }
            }

            // Partial results are ignored; only the final list is shown.
            override fun onProgress(data: List<Conversation>?, progress: Int) {
            }

            override fun onException(code: String?, reason: String?) {
                // A failed load clears the list rather than keeping the old rows.
                mainHandler.post { show(emptyList()) }
            }
        }
        if (controller != null) {
            controller.loadConversations(callback)
        } else {
            // The type falls back to 0 when the IM interface is absent.
            loader.loadConversationsByType(type, callback)
        }
    }

    private fun show(loaded: List<Conversation>) {
        // Only the unread tab filters: unread counts 0, 3 and 1 keep the second and third
        // conversations.
        val result = if (im?.sessionListType == TYPE_UNREAD) loaded.filter { it.unreadMessageCount() > 0 } else loaded
        conversations = result
        // Row plugins are looked up on every show, under the row container rather than the page
        // one.
        val interceptors = PluginManager.getInstance().getPluginGroup(ROW_CONTAINER, "im_session_vo_interceptor_slot")
            .filterIsInstance<SessionCallback>()
        adapter?.apply {
            clear()
            addAll(result.map { rowTitle(it, interceptors) })
        }
        // Header plugins see the filtered list.
        headerPlugins.forEach { it.onConversationsChanged(result) }
        // Without a list view, the empty-view plugins are not told.
        val list = listView ?: return
        emptyViews.forEach { it.onScroll(result.isEmpty(), MODULE_MESSAGE_LIST, list) }
    }

    /** A row's title: a single chat shows its peer's icon name once the row plugins have filled it. */
    private fun rowTitle(conversation: Conversation, interceptors: List<SessionCallback>): String {
        val display = DingtalkConversation.castToDisplay(conversation)
        // Only conversations with a positive peerId get an icon entry holding the title; the
        // others go to the interceptors unchanged.
        if (conversation.peerId > 0) {
            display.mediaIdList = listOf(UserIconObject().apply { name = conversation.title() })
        }
        interceptors.forEach { it.onConversation(display) }
        // The first entry's name after the interceptors, else the title; e.g. with no
        // interceptors, a row with a positive peerId shows its title.
        return display.mediaIdList?.firstOrNull()?.name ?: conversation.title()
    }

    companion object {
        /**
         * The container under which the page's plugin groups are looked up.
         */
        const val CONTAINER = "chat_sessionHome_page"
        const val ROW_CONTAINER = "im_session_item_holder_container"

        /** The main message list (it shows the search bar). */
        const val MODULE_MESSAGE_LIST = 1

        /** The unread tab's list type (ModularIMInterfaceImpl.sessionListType). */
        private const val TYPE_UNREAD = 1
    }
}
