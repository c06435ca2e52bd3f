package unnamed;

/** The IM module's default conversation-list notification: not a view, so the header shows nothing for it. */
public class DefaultSessionNotificationView implements SessionNotificationView {
}
