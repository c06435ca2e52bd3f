package unnamed;

import com.alibaba.wukong.im.Message;

/**
 * Callbacks for clicks and actions on a single message.
 */
public interface MessageActionListener {
    /**
     * Msg click
     *
     * @param message the message
     */
    void onMessageClick(Message message);

    /**
     * On msg action.
     *
     * @param message    the message
     * @param actionType the action type
     */
    void onMessageAction(Message message, int actionType);

    /**
     * Single-message callback.
     */
    interface MessageCallback {
        void onMessage(Message message);
    }
}
