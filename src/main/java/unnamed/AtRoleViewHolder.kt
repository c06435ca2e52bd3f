/*
 * Binds a role row from the mention item at the given position. The label names the role and
 * appends its unselected member count, and the icon is tinted by a per-conversation plugin or a
 * default blue.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.alibaba.android.dingtalk.plugin.biz.Module

class AtRoleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val roleText: TextView = itemView.findViewById(R.id.tv_at_role)
    private val iconText: TextView = itemView.findViewById(R.id.if_at_icon)

    init {
        itemView.isClickable = true
        itemView.isFocusable = true
    }

    fun bind(position: Int, args: GroupAtArgs) {
        val roleItem = args.getMentionItems()[position]
        val roleName: String
        val roleId: Long
        // Items that are not a RoleMentionItem, or that have no role, fall back to an empty name
        // and id 0, which forces the member count to 0.
        if (roleItem is RoleMentionItem) {
            val role = roleItem.role
            roleName = role?.name ?: ""
            roleId = role?.id ?: 0L
        } else {
            roleName = ""
            roleId = 0L
        }

        val roleMemberCount = countRoleMembers(roleId, args)
        // The count suffix appears only when it is positive, so a role with no matching members
        // shows the bare label.
        if (roleMemberCount > 0) {
            roleText.text = StringUtils.concat(
                AppContextProvider.getContext().getString(R.string.dt_at_role, roleName),
                " (", roleMemberCount, ")"
            )
        } else {
            roleText.text = AppContextProvider.getContext().getString(R.string.dt_at_role, roleName)
        }

        val colorPlugin = PluginManager.getInstance().getModule(Module.IM).getPlugin(
            PluginKeys.of(args.getConversation()),
            IconColorPlugin::class.java
        )
        // If no plugin is registered under this conversation's key, the default color resource is
        // used.
        val color = if (colorPlugin != null) {
            colorPlugin.getIconColor()
        } else {
            DingtalkBase.getInstance().application.resources.getColor(R.color.ui_common_blue1_color)
        }
        iconText.setTextColor(color)
        if (ChatSwitches.isAtAllIconFontEnabled()) {
            iconText.text = AppContextProvider.getContext().getString(R.string.icon_atall_fill)
        }
    }

    private fun countRoleMembers(roleId: Long, args: GroupAtArgs): Int {
        return args.getMembers().count {
            // A member counts only if it is non-null, unselected, the role id is positive and its
            // memberIds holds that id; a null memberIds never matches.
            it != null && !it.isSelected && roleId > 0 && it.memberIds?.contains(roleId) == true
        }
    }
}
