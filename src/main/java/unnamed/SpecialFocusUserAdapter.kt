/*
 * setData replaces the list and redraws every row. Each row is a single padded TextView built in
 * code and filled with "senderId: text".
 */
package unnamed

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageContent

/** Rows of followed users' messages in one chat: sender and text (or the type's tag). */
class SpecialFocusUserAdapter(private val activity: Activity, private val conversationId: String) :
    RecyclerView.Adapter<SpecialFocusUserAdapter.Row>() {

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    private val messages = ArrayList<Message>()

    /**
     * The items are copied into this adapter's own list, so later changes to data do not reach the
     * rows until setData is called again.
     */
    fun setData(data: List<Message>) {
        messages.clear()
        messages.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns the adapter's backing list itself, not a copy.
     */
    fun getData(): List<Message> = messages

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(TextView(activity).apply { setPadding(24, 16, 24, 16) })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val message = messages[position]
        val content = message.messageContent()
        // Content that is not text shows its type's summary; null content is looked up as type 0.
        val text = if (content is MessageContent.TextContent) content.text() else MessageSummaryUtils.typeSummary(content?.type() ?: 0)
        holder.text.text = "${message.senderId()}: $text"
    }
}
