package com.alibaba.android.dingtalkim.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.taurus.R
import unnamed.GroupMemberAdapter

/**
 * The create-group page: the people picked so far (intent "selected_uids" and "selected_names"),
 * each with a remove button, under a title counting them.
 */
class CreateGroupActivity : AppCompatActivity() {
    lateinit var adapter: GroupMemberAdapter
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uids = intent.getLongArrayExtra(EXTRA_UIDS) ?: LongArray(0)
        val names = intent.getStringArrayExtra(EXTRA_NAMES) ?: emptyArray()
        val members = uids.mapIndexed { i, uid ->
            UserIdentityObject().apply {
                this.uid = uid
                nick = names.getOrNull(i)
                displayName = names.getOrNull(i) ?: uid.toString()
            }
        }.toMutableList()
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val title = TextView(this)
        title.id = R.id.tv_create_group_title
        root.addView(title)
        val list = RecyclerView(this)
        list.id = R.id.rv_create_group_members
        list.layoutManager = LinearLayoutManager(this)
        adapter = GroupMemberAdapter(members)
        adapter.setRemovedListener(object : GroupMemberAdapter.OnGroupMemberRemovedListener {
            override fun onGroupMemberRemoved(selectedMember: UserIdentityObject) {
                title.text = getString(R.string.im_create_group_title, adapter.itemCount)
            }
        })
        list.adapter = adapter
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        title.text = getString(R.string.im_create_group_title, adapter.itemCount)
        setContentView(root)
    }

    companion object {
        const val EXTRA_UIDS = "selected_uids"
        const val EXTRA_NAMES = "selected_names"
    }
}
