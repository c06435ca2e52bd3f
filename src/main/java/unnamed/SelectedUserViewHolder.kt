/*
 * Row holder for a selected user. It looks up the avatar, name and remove icon once on creation,
 * and exposes them for the binding code to fill.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.dinggov.ui.widget.IconFontImageView

class SelectedUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

   val avatar: AvatarImageView = itemView.findViewById(R.id.aiv_user_avatar)
   val nameText: TextView =itemView.findViewById(R.id.tv_user_name)
   val removeIcon: IconFontImageView = itemView.findViewById(R.id.if_icon_remove)
}
