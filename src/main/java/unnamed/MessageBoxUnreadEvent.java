package unnamed;

/** A message box's unread count changed; the position names the box (e.g. "messageWindow"). */
public class MessageBoxUnreadEvent implements ThreadModeOwner {
    private final String messageBoxPosition;
    private final int unreadCount;

    public MessageBoxUnreadEvent(String messageBoxPosition, int unreadCount) {
        this.messageBoxPosition = messageBoxPosition;
        this.unreadCount = unreadCount;
    }

    public String getMessageBoxPosition() {
        return messageBoxPosition;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public int getThreadMode() {
        return POSTING;
    }
}
