package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

/** A member row of the member list: shows the member's name (remark first). */
class MemberActionOption(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val nameText: TextView = itemView.findViewById(R.id.tv_user_name)

    fun bind(i: Int, args: GroupAtArgs) {
        val member = args.memberItems.getOrNull(i) ?: return
        nameText.text = if (member.remark.isNullOrEmpty()) member.nick else member.remark
        itemView.tag = member
    }
}
