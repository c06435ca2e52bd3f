/*
 * Shows a removable list of chosen users in a RecyclerView; each row has an avatar, a name and a
 * remove icon. The adapter works on its own copy of the members. Tapping a row's icon drops that
 * user from the copy, animates the removal and then tells the registered listener which user was
 * removed.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject

class GroupMemberAdapter(groupMembers: MutableList<out UserIdentityObject>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var removedListener: OnGroupMemberRemovedListener? = null
    private val members: ArrayList<UserIdentityObject>

    init {
        // Because of the copy, removals here never change the list the caller passed in.
        members = ArrayList(groupMembers)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItemViewHolder(holder as SelectedUserViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(viewGroup: ViewGroup, viewType: Int): SelectedUserViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            AppResources.Layout.delete_create_group_member_item,
            viewGroup, false
        )
        return SelectedUserViewHolder(view)
    }

    override fun getItemCount(): Int {
        return members.size
    }

    fun bindItemViewHolder(viewHolder: SelectedUserViewHolder, position: Int) {
        val selectedMember = members[position]
        viewHolder.avatar.load(selectedMember.nick, selectedMember.mediaId)
        viewHolder.nameText.setText(if (selectedMember.nick != null) selectedMember.nick else selectedMember.displayName)
        viewHolder.removeIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The index is looked up at click time instead of using the bound position,
                // because earlier removals shift the rows. indexOf relies on the member's equals
                // and finds the first match.
                val indexOf = members.indexOf(selectedMember)
                if (indexOf >= 0 && indexOf < members.size) {
                    members.removeAt(indexOf)
                    // The adapter is told after the removal, so its count, now one less, matches
                    // the data.
                    notifyItemRangeRemoved(indexOf, 1)
                    if (removedListener != null) {
                        removedListener!!.onGroupMemberRemoved(selectedMember)
                    }
                }
            }
        })
    }

    fun setRemovedListener(groupMemberRemovedListener: OnGroupMemberRemovedListener) {
        removedListener = groupMemberRemovedListener
    }

    interface OnGroupMemberRemovedListener {
        fun onGroupMemberRemoved(selectedMember: UserIdentityObject)
    }
}
