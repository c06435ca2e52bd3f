/*
 * Lists the account's categories and moves the intent's conversation into the one tapped. Both
 * service calls report through callbacks that post their work to the main-thread handler, because
 * that work touches the adapter, toasts and finish(). The loaded list and the adapter rows are
 * replaced together in one posted block, so a tapped position indexes the category its row shows.
 */
package com.alibaba.android.dingtalkim.activities

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import com.alibaba.taurus.R
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.CategoryService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.category.CategoryObject
import unnamed.CategoryHelper

/**
 * The chooser CategoryHelper opens ([CategoryHelper.ACTION_MOVE_CATEGORY]): the account's categories;
 * a tap moves the conversation of the intent ("conversation_id") into it.
 */
class MoveCategoryActivity : Activity() {
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Empty until the list loads; there are no rows then, so no tap can index it.
     */
    private var categories: List<CategoryObject> = emptyList()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cid = intent.getStringExtra("conversation_id")
        val list = ListView(this)
        list.id = R.id.move_category_list
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList())
        list.adapter = adapter
        // The cid is read once in onCreate, and every tap moves that same conversation.
        list.setOnItemClickListener { _, _, position, _ -> move(cid, categories[position]) }
        setContentView(list)
        IMEngine.getIMService(CategoryService::class.java)?.listCategorys(object : Callback<List<CategoryObject>> {
            override fun onSuccess(result: List<CategoryObject>?) {
                mainHandler.post {
                    // A null result counts as empty; clearing first keeps a repeated reply from
                    // appending duplicate rows.
                    categories = result.orEmpty()
                    adapter.clear()
                    adapter.addAll(categories.map { it.title })
                }
            }

            override fun onException(code: String?, reason: String?) {
                mainHandler.post { Toast.makeText(this@MoveCategoryActivity, reason, Toast.LENGTH_SHORT).show() }
            }

            override fun onProgress(data: List<CategoryObject>?, progress: Int) {}
        })
    }

    private fun move(cid: String?, category: CategoryObject) {
        // listOfNotNull sends an empty list rather than a null id when the intent had no cid.
        IMEngine.getIMService(CategoryService::class.java)?.moveConversations(listOfNotNull(cid), category.id, object : Callback<List<String>> {
            override fun onSuccess(result: List<String>?) {
                mainHandler.post {
                    Toast.makeText(this@MoveCategoryActivity, getString(R.string.move_category_done, category.title), Toast.LENGTH_SHORT).show()
                    // The page closes only after a successful move; on failure the list stays up
                    // for another choice.
                    finish()
                }
            }

            override fun onException(code: String?, reason: String?) {
                mainHandler.post { Toast.makeText(this@MoveCategoryActivity, reason, Toast.LENGTH_SHORT).show() }
            }

            override fun onProgress(data: List<String>?, progress: Int) {}
        })
    }
}
