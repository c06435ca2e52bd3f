package unnamed;

/** The message window's unread count, posted by ImActivator for the home page's badge. */
public class UnreadCountUpdateEvent implements ThreadModeOwner {
    private final int unreadCount;

    public UnreadCountUpdateEvent(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public int getThreadMode() {
        return MAIN;
    }
}
