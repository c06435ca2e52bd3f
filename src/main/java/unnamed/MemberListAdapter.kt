/*
 * Shows a RecyclerView list of header rows followed by member rows, both taken from GroupAtArgs.
 * Positions below headerItems.size are headers, whose view type is their MemberHeader type. Later
 * positions are members, with view type 0, and are indexed by subtracting the header count.
 * onCreateViewHolder chooses the holders and onBindViewHolder fills them. Clicks and long clicks
 * on rows go to an optional OnItemClickListener2.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.chat.member.adapter.MemberHeader

class MemberListAdapter(private val context: Context, private val args: GroupAtArgs) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Set this before rows are created. Listeners are attached only in onCreateViewHolder, so rows
     * built while it is null never report clicks.
     */
    var itemClickListener: OnItemClickListener2? = null

    interface OnItemClickListener2 {
        fun onItemClick(view: View?)
        fun onItemLongClick(view: View?)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // info: 参考 MemberHeader
        val itemView: View
        val holder: RecyclerView.ViewHolder

        if (viewType == MemberHeader.AT_ALL.type) {
            itemView = LayoutInflater.from(context)
                .inflate(ResourceIds.layout.header_at_all, viewGroup, false)
            holder = AtAllViewHolder2(itemView)
        } else if (viewType == MemberHeader.AT_CURRENT_ALL.type) {
            itemView = LayoutInflater.from(context)
                .inflate(ResourceIds.layout.header_at_current_all, viewGroup, false)
            holder = AtCurrentAllViewHolder(itemView)
        } else if (viewType == MemberHeader.AT_ROLE.type) {
            itemView = LayoutInflater.from(context)
                .inflate(ResourceIds.layout.header_at_role, viewGroup, false)
            holder = AtRoleViewHolder(itemView)
        } else if (viewType == MemberHeader.SELECT_ALL.type) {
            itemView = LayoutInflater.from(context)
                .inflate(ResourceIds.layout.header_check, viewGroup, false)
            holder = SelectAllViewHolder (itemView)
        } else if (viewType == MemberHeader.TOP_EMPTY_DIVIDER.type) {
            itemView = LayoutInflater.from(context)
                .inflate(ResourceIds.layout.header_empty, viewGroup, false)
            holder = UnselectableViewHolder(itemView)
        } else {
            // Any view type not matched above, member type 0 included, gets a member row.
            itemView = LayoutInflater.from(context)
                .inflate(ResourceIds.layout.im_member_item, viewGroup, false)
            if (itemClickListener != null) {
                // Only the background view listens here; onClick and onLongClick map it back to
                // its parent, so the listener receives the row view.
                itemView.findViewById<View>(ResourceIds.id.v_memberItemBg)?.setOnClickListener(this)
                itemView.findViewById<View>(ResourceIds.id.v_memberItemBg)?.setOnLongClickListener(this)
            }
            // Member rows only listen on their background view
            return MemberActionOption(context, itemView)
        }

        if (itemClickListener != null) {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }
        return holder
    }

    /**
     * Header holders are bound from args, except the empty divider, which has no bind step.
     * Example: with headers [AT_ALL, AT_ROLE, AT_ROLE], the role row at position 2 has one AT_ROLE
     * header before it and binds index 1.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is AtAllViewHolder2) {
            viewHolder.bind(args)
        } else if (viewHolder is AtCurrentAllViewHolder) {
            viewHolder.bind(args)
        } else if (viewHolder is AtRoleViewHolder) {
            // The n-th role row shows the n-th mention item.
            viewHolder.bind(args.headerItems.subList(0, position).count { it.memberHeader == MemberHeader.AT_ROLE }, args)
        } else if (viewHolder is SelectAllViewHolder) {
            viewHolder.bind(args)
        } else if (viewHolder is MemberActionOption) {
            // Example: with 3 headers, position 5 binds member index 2.
            val i = position - this.args.headerItems.size
            viewHolder.bind(i, args)
        }
    }


    override fun getItemCount(): Int {
        return this.args.memberItems.size + this.args.headerItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Member positions have no header item and fall back to type 0.
        return getHeaderItem(position)?.memberHeader?.type ?: 0
    }

    fun getHeaderItem(i: Int): AddMemberDialogParams? {
        return if (i < this.args.headerItems.size) {
            this.args.headerItems[i] as AddMemberDialogParams?
        } else null
    }

    fun getMemberItem(i: Int): ConversationInfo? {
        var i = i
        i -= this.args.headerItems.size
        // A position inside the header range or past the end gives null instead of throwing.
        // Example: with 2 headers and 3 members, position 1 maps to -1 and position 5 maps to 3,
        // so both give null.
        return if (i in 0..(this.args.memberItems.size - 1)) {
            this.args.memberItems[i] as ConversationInfo?
        } else null

    }

    override fun onClick(v: View?) {
        var v = v
        if (this.itemClickListener != null) {
            if (v != null && v.id == ResourceIds.id.v_memberItemBg) {
                v = v.parent as View?
            }

            this.itemClickListener!!.onItemClick(v)
        }

    }

    override fun onLongClick(v: View?): Boolean {
        var v = v
        if (this.itemClickListener != null) {
            if (v != null && v.id == ResourceIds.id.v_memberItemBg) {
                v = v.parent as View?
            }

            this.itemClickListener!!.onItemLongClick(v)
        }

        // Long clicks are always consumed, even with no listener set, so no ordinary click follows
        // them.
        return true
    }

}
