package unnamed

import com.alibaba.android.dingtalkim.base.model.MsgDisplayType
import com.alibaba.android.dingtalkim.chatlistdetail.viewmodel.ChatDetailModel
import com.alibaba.wukong.im.Message

/**
 * The chat page's processor of one content type: whether it takes a message, its summary, its row
 * and its menus. The processors name the same steps differently (canHandle/matches/canProcess,
 * getSummaryText/getSummary, ...): each first name falls to the next, so a processor overrides
 * whichever it uses and the chat page calls the first.
 */
abstract class ChatMessageProcessor {

    open fun canHandle(message: Message): Boolean = matches(message)

    open fun matches(message: Message): Boolean = canProcess(message)

    open fun canProcess(message: Message): Boolean = false

    open fun getPluginName(): String = getProcessorName()

    open fun getProcessorName(): String = javaClass.simpleName

    open fun getSummaryText(message: Message): String? = getSummary(message)

    open fun getSummary(message: Message): String = ""

    open fun buildChatListItem(message: Message): ChatListItem = toListItem(message)

    open fun toListItem(message: Message): ChatListItem = buildItem(message)

    open fun buildItem(message: Message): ChatListItem = ChatListItem().also { it.summary = getSummaryText(message) }

    open fun createItemView(type: MsgDisplayType): ItemView = createViewHolder(type)

    open fun createViewHolder(msgDisplayType: MsgDisplayType): ItemView = createMessageView(msgDisplayType)

    open fun createMessageView(type: MsgDisplayType): ItemView = ItemView(type.isTo)

    open fun getLayoutRes(message: Message?): Int = getLayoutResId(message)

    open fun getLayoutResId(message: Message?): Int = 0

    open fun canForward(message: Message?): Boolean = isForwardable(message)

    open fun isForwardable(message: Message?): Boolean = false

    open fun isReplyEnabled(message: Message?): Boolean = isReplyAllowed(message)

    open fun isReplyAllowed(message: Message?): Boolean = false

    abstract fun parseContentDo(message: Message): Any?

    abstract fun buildPreview(message: Message?): MessagePreview?

    abstract fun getDetailModel(message: Message): ChatDetailModel?

    abstract fun getDisplayType(message: Message): MsgDisplayType

    abstract fun isDeletable(message: Message): Boolean

    abstract fun buildMenus(message: Message, menus: MutableList<MenuItem>): List<MenuItem>
}
