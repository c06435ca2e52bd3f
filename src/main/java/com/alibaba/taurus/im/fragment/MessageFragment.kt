package com.alibaba.taurus.im.fragment

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.model.UserIconObject
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation
import com.alibaba.taurus.R
import com.alibaba.taurus.im.base.plugin.HeaderMenuItem
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import unnamed.ConversationListLoader
import unnamed.ConversationMenuBuilder
import unnamed.ConversationPreLoader
import unnamed.MenuConfig
import unnamed.PluginManager
import unnamed.PluginService
import unnamed.ServiceLocator2
import unnamed.SessionCallback
import unnamed.SessionHeaderHost
import unnamed.SessionHeaderManager
import unnamed.SessionHeaderPlugin

/**
 * The conversations tab: a title bar with the "+" menu, the header plugins of the
 * `chat_sessionHome_page` container, and the signed-in account's conversations, loaded through
 * ConversationListLoader (each row passed through the row plugins of `im_session_item_holder_container`); a long press on a row opens the menu ConversationMenuBuilder builds for it.
 */
class MessageFragment : Fragment() {
    private val loader = ConversationListLoader()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var conversations: List<Conversation> = emptyList()
    private var adapter: ArrayAdapter<String>? = null
    private var headerPlugins: List<SessionHeaderPlugin> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConversationPreLoader.preloadConversations()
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
            id = R.id.session_header_menu
            setText(R.string.session_header_menu)
            setOnClickListener { showHeaderMenu() }
        })
        root.addView(bar)
        val headers = LinearLayout(context)
        headers.id = R.id.session_header_container
        headers.orientation = LinearLayout.VERTICAL
        root.addView(headers)
        val list = ListView(context)
        list.id = R.id.session_list
        adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = adapter
        list.setOnItemLongClickListener { _, _, position, _ -> showRowMenu(position) }
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        attachHeaders(headers)
        return root
    }

    /** Attaches the container's header plugins, in declared order, and lets each show its header. */
    private fun attachHeaders(headers: ViewGroup) {
        val manager = SessionHeaderManager(headers)
        val host = object : SessionHeaderHost {
            override val activity: Activity get() = requireActivity()
            override val isHeaderEnabled: Boolean get() = true
            override val moduleType: Int get() = MODULE_MESSAGE_LIST
            override val headerManager: SessionHeaderManager get() = manager
        }
        headerPlugins = PluginManager.getInstance().getPluginGroup(CONTAINER, "headers").filterIsInstance<SessionHeaderPlugin>()
        headerPlugins.forEach {
            it.attach(host)
            manager.addPlugin(it)
        }
        headerPlugins.forEach { it.refreshHeader() }
    }

    override fun onResume() {
        super.onResume()
        headerPlugins.forEach { it.onResume() }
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
        val entries = ServiceLocator2.get(PluginService::class.java)?.getPlugins(HeaderMenuItem::class.java).orEmpty()
            .mapNotNull { it.plugin as? HeaderMenuItem }
            .sortedBy { it.order }
        AlertDialog.Builder(activity)
            .setItems(entries.map { it.title }.toTypedArray()) { _, which ->
                entries[which].action?.onClick(activity, entries[which])
            }
            .show()
    }

    private fun showRowMenu(position: Int): Boolean {
        val activity = activity ?: return false
        val conversation = conversations.getOrNull(position) ?: return false
        val items = ConversationMenuBuilder.buildMenuItems(activity, conversation, MenuConfig.Builder().build())
        if (items.isEmpty()) return false
        AlertDialog.Builder(activity)
            .setItems(ConversationMenuBuilder.toItemTitles(items)) { _, which -> items[which].action.execute() }
            .show()
        return true
    }

    /** Reloads the page's data. */
    fun refresh() {
        loader.loadConversationsByType(0, object : Callback<List<Conversation>> {
            override fun onSuccess(result: List<Conversation>?) {
                mainHandler.post { show(result.orEmpty()) }
            }

            override fun onProgress(data: List<Conversation>?, progress: Int) {
            }

            override fun onException(code: String?, reason: String?) {
                mainHandler.post { show(emptyList()) }
            }
        })
    }

    private fun show(result: List<Conversation>) {
        conversations = result
        val interceptors = PluginManager.getInstance().getPluginGroup(ROW_CONTAINER, "im_session_vo_interceptor_slot")
            .filterIsInstance<SessionCallback>()
        adapter?.apply {
            clear()
            addAll(result.map { rowTitle(it, interceptors) })
        }
        headerPlugins.forEach { it.onConversationsChanged(result) }
    }

    /** A row's title: a single chat shows its peer's icon name once the row plugins have filled it. */
    private fun rowTitle(conversation: Conversation, interceptors: List<SessionCallback>): String {
        val display = DingtalkConversation.castToDisplay(conversation)
        if (conversation.peerId > 0) {
            display.mediaIdList = listOf(UserIconObject().apply { name = conversation.title() })
        }
        interceptors.forEach { it.onConversation(display) }
        return display.mediaIdList?.firstOrNull()?.name ?: conversation.title()
    }

    companion object {
        const val CONTAINER = "chat_sessionHome_page"
        const val ROW_CONTAINER = "im_session_item_holder_container"

        /** The main message list (it shows the search bar). */
        const val MODULE_MESSAGE_LIST = 1
    }
}
