package com.alibaba.taurus.im.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import unnamed.ConversationListLoader
import unnamed.ConversationPreLoader

/** The conversations tab: the signed-in account's conversations, loaded through ConversationListLoader. */
class MessageFragment : Fragment() {
    private val loader = ConversationListLoader()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var conversations: List<Conversation> = emptyList()
    private var adapter: ArrayAdapter<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConversationPreLoader.preloadConversations()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        adapter = ArrayAdapter<String>(inflater.context, android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = adapter
        return list
    }

    override fun onResume() {
        super.onResume()
        refresh()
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
        adapter?.apply {
            clear()
            addAll(result.map { it.title() })
        }
    }
}
