/*
 * Builds the create-group page in code from two parallel intent arrays, one of uids and one of
 * names. Each uid becomes a UserIdentityObject named by the name at the same index. The removal
 * listener and the Create handler both work on the members list, so a removal changes what Create
 * sends, and the title count is recomputed after it. Create asks the ImNavigator found through
 * ServiceLocator2 to open a conversation with the remaining uids and closes the page on success.
 */
package com.alibaba.android.dingtalkim.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.taurus.R
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.GroupMemberAdapter
import unnamed.ImNavigator
import unnamed.ServiceLocator2

/**
 * The create-group page: the people picked so far (intent "selected_uids" and "selected_names"),
 * each with a remove button, under a title counting them; "Create group" makes their group and opens it.
 */
class CreateGroupActivity : AppCompatActivity() {
    /**
     * Set once in onCreate and readable from outside, but it cannot be replaced.
     */
    lateinit var adapter: GroupMemberAdapter
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty arrays, so pressing Create then only shows the no-member
        // error.
        val uids = intent.getLongArrayExtra(EXTRA_UIDS) ?: LongArray(0)
        val names = intent.getStringArrayExtra(EXTRA_NAMES) ?: emptyArray()
        // Names pair with uids by index: uids [7, 9] with names ["A"] give "A" (nick "A") and "9"
        // (nick null).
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
                // Dropping the person from members keeps them out of the later Create request; the
                // recount comes from adapter.itemCount.
                members.remove(selectedMember)
                title.text = getString(R.string.im_create_group_title, adapter.itemCount)
            }
        })
        list.adapter = adapter
        // Zero height with weight 1 lets the list take the space left between the title and the
        // views added below it.
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        // The first count is set here, after the adapter exists, because the title's text reads
        // adapter.itemCount.
        title.text = getString(R.string.im_create_group_title, adapter.itemCount)
        val error = TextView(this)
        error.id = R.id.tv_create_group_error
        root.addView(error)
        val create = Button(this)
        create.id = R.id.btn_create_group
        create.setText(R.string.im_create_group_create)
        // The IM layer makes the group conversation of the picked people and the page opens it.
        create.setOnClickListener {
            if (members.isEmpty()) {
                error.setText(R.string.im_create_group_no_member)
                return@setOnClickListener
            }
            // Uids are sent as strings; if no ImNavigator is registered, nothing happens and the
            // page stays open.
            ServiceLocator2.get(ImNavigator::class.java)?.openConversationWithUsers(this, members.map { it.uid.toString() },
                object : Callback2<Boolean> {
                    // The Boolean value is ignored; any success closes the page.
                    override fun onSuccess(data: Boolean?) = finish()
                    // On failure the page stays open with the message, so the user can try again.
                    override fun onFailure(e: CallbackError?) { error.text = e?.errorMsg }
                })
        }
        root.addView(create)
        setContentView(root)
    }

    companion object {
        const val EXTRA_UIDS = "selected_uids"
        const val EXTRA_NAMES = "selected_names"
    }
}
