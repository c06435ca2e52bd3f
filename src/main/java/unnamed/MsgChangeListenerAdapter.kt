/*
 * Implements every engine message-change callback with an empty body, so a subclass overrides only
 * the events it handles.
 */
package unnamed

import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgChangeListener
import com.alibaba.android.ark.AIMMsgSendMediaProgress

/** An engine message-change listener whose methods do nothing; subclasses override what they need. */
open class MsgChangeListenerAdapter : AIMMsgChangeListener {
    /**
     * The engine may pass null lists, so overrides must check for null.
     */
    override fun OnMsgExtensionChanged(list: ArrayList<AIMMessage>?) {}

    override fun OnMsgUserExtensionChanged(list: ArrayList<AIMMessage>?) {}

    override fun OnMsgLocalExtensionChanged(list: ArrayList<AIMMessage>?) {}

    override fun OnMsgReadStatusChanged(list: ArrayList<AIMMessage>?) {}

    override fun OnMsgUnreadCountChanged(list: ArrayList<AIMMessage>?) {}

    override fun OnMsgStatusChanged(list: ArrayList<AIMMessage>?) {}

    override fun OnMsgRecalled(list: ArrayList<AIMMessage>?) {}

    /**
     * The progress object is also nullable.
     */
    override fun OnMsgSendMediaProgressChanged(progress: AIMMsgSendMediaProgress?) {}
}
