/*
 * Displays the messages of a merged forward as a list, sorted once at construction by creation
 * time, each row showing sender avatar, display name, send time and a text rendering of the
 * message. Binding first asks the contact cache for the sender's profile; on a miss it fetches it
 * asynchronously and fills the row only if the holder still shows the same position. Both paths
 * end in fillViewHolder, which resolves the name, time and content text and sets an avatar click
 * that opens the sender's profile.
 */
package unnamed

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/**
 * Shows the messages of a merged forward, ordered by creation time.
 */
class MergeForwardDetailAdapter(messageList: List<Message>) :
        RecyclerView.Adapter<MergeForwardDetailAdapter.Companion.DetailViewHolder>() {
    companion object {
        /**
         * Each holder inflates its content ViewStub into the text layout once in its constructor,
         * so every row of this adapter renders its content as plain text.
         */
        class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val avatarView: AvatarImageView = itemView.findViewById(R.id.iv_sender_avatar)
            val nameView: TextView = itemView.findViewById(R.id.tv_sender_name)
            val timeView: TextView = itemView.findViewById(R.id.tv_send_time)
            val contentView: TextView = itemView.findViewById<ViewStub>(R.id.rl_content_container_view_stub)
                    .apply { layoutResource = R.layout.chat_merge_forward_text_item }.inflate()
                    .findViewById(R.id.tv_chat_merge_forward_text)
        }
    }

    /**
     * Sorting yields a new list, so later changes to the passed list are not seen; messages with
     * equal creation times keep their given order.
     */
    private val messages = messageList.sortedBy { it.createdAt() }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder =
            DetailViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_merge_forward_detail_item, parent, false))

    override fun onBindViewHolder(viewHolder: DetailViewHolder, position: Int) {
        val message = messages[position]
        // A cache hit fills the row at once; a miss starts an asynchronous fetch and leaves the
        // row as it was until the reply arrives.
        val profile = ContactInterface.getInterfaceImpl().getUserProfileFromCache(message.senderId())
        if (profile == null) {
            ContactInterface.getInterfaceImpl().getUserProfile(message.senderId(), object : DataCallback<UserProfileObject> {
                override fun onDataReceived(obj: UserProfileObject?) {
                    // Drops late replies for a recycled holder: if the holder was bound at
                    // position 3 and then rebound to 7 before the fetch returned, adapterPosition
                    // is 7 and this row is not overwritten.
                    if (viewHolder.adapterPosition != position) return
                    // Falls back to a profile showing the sender id when none is returned
                    val fetchedProfile = obj ?: UserProfileObject().apply {
                        uid = message.senderId()
                        nick = "${message.senderId()}"
                    }
                    fillViewHolder(message, fetchedProfile, viewHolder)
                }

                // Errors fill the row with the fallback profile; progress is ignored.
                override fun onException(code: String?, reseaon: String?) {
                    // Routing through onDataReceived(null) reuses the same position check and
                    // fallback profile built from the sender id.
                    onDataReceived(null)
                }

                override fun onProgress(user: Any?, progress: Int) {}
            })
        } else {
            fillViewHolder(message, profile, viewHolder)
        }
    }

    private fun fillViewHolder(message: Message, userProfile: UserProfileObject, holder: DetailViewHolder) {
        // The profile name falls back from realName to nick to an empty string before the alias
        // and conversation are applied.
        val userName = ImDisplayNames.getDisplayName(
                "${message.senderId()}",
                message.conversation().conversationId(),
                userProfile.realName ?: userProfile.nick.orEmpty(),
                userProfile.alias)
        holder.avatarView.setAvatar(userProfile.nick, userProfile.avatarMediaId)
        holder.nameView.text = userName
        holder.timeView.text = TimeFormatter.formatTime(message.createdAt(), true)
        // A child that isn't text shows its summary, as the processor that takes it gives it.
        val content = message.messageContent()
        // Plain text content shows its own text; otherwise the first registered processor that can
        // handle the message supplies a summary; failing both, a summary by content type is used,
        // with type 0 when the content is null.
        val text = (content as? MessageContent.TextContent)?.text()
            ?: PluginRegistry2.getPlugins(ChatMessageProcessor::class.java).firstOrNull { it.canHandle(message) }?.getSummaryText(message)
            ?: MessageSummaryUtils.typeSummary(content?.type() ?: 0)
        holder.contentView.run {
            // The row's context must be an Activity here and in the avatar click below, since both
            // cast it.
            TextLinkifier.linkify(context as Activity, SpannableString(text), this, text)
        }
        holder.avatarView.setOnClickListener {
            ContactInterface.getInterfaceImpl().navToUserProfile(holder.contentView.context as Activity, userProfile.uid)
        }
    }
}
