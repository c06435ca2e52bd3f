/*
 * Declares nullable setters for six listener kinds of a view component, plus one process-wide
 * holder of message and message-change listeners. The holder keeps each kind in its own
 * CopyOnWriteArrayList, so adding, removing and reading can happen from different threads without
 * locks.
 */
package unnamed

import com.alibaba.wukong.im.MessageChangeListener
import com.alibaba.wukong.im.MessageListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Takes the listeners of a view component (see ListenerHolder). Its companion holds the app's
 * message and message-change listeners, which the change tasks tell on the UI thread.
 */
interface ListenerRegistry {
    interface ClickListener
    interface ShowListener
    interface TouchListener
    interface DragListener
    interface ScrollListener
    interface StateListener

    fun setShowListener(listener: ShowListener?)
    fun setClickListener(listener: ClickListener?)
    fun setTouchListener(listener: TouchListener?)
    fun setDragListener(listener: DragListener?)
    fun setScrollListener(listener: ScrollListener?)
    fun setStateListener(listener: StateListener?)

    class MessageListeners {
        private val messageListeners = CopyOnWriteArrayList<MessageListener>()
        private val changeListeners = CopyOnWriteArrayList<MessageChangeListener>()

        // Hands out the live list, typed as read-only. Its iterators walk a snapshot, so a
        // listener added or removed mid-walk counts only from the next walk.
        fun messageListeners(): List<MessageListener> = messageListeners

        fun messageChangeListeners(): List<MessageChangeListener> = changeListeners

        fun addMessageListener(listener: MessageListener) {
            // addIfAbsent compares with equals, so registering the same listener twice leaves one
            // entry, and that listener is told once.
            messageListeners.addIfAbsent(listener)
        }

        fun removeMessageListener(listener: MessageListener) {
            // Removing a listener that is not registered changes nothing.
            messageListeners.remove(listener)
        }

        fun addMessageChangeListener(listener: MessageChangeListener) {
            changeListeners.addIfAbsent(listener)
        }

        fun removeMessageChangeListener(listener: MessageChangeListener) {
            changeListeners.remove(listener)
        }
    }

    companion object {
        /**
         * Created when the companion is first touched; getInstance always returns this same
         * holder.
         */
        private val INSTANCE = MessageListeners()

        @JvmStatic
        fun getInstance(): MessageListeners = INSTANCE
    }
}
