/*
 * Wraps one notification view; the static create() is the only way to build it, and get() returns
 * that same view every time.
 */
package unnamed;

/** Hands a SessionNotificationView to PluginService as a plugin. */
public class SessionNotificationViewPlugin implements PluginProvider {
    private final SessionNotificationView view;

    private SessionNotificationViewPlugin(SessionNotificationView view) {
        this.view = view;
    }

    public static SessionNotificationViewPlugin create(SessionNotificationView view) {
        return new SessionNotificationViewPlugin(view);
    }

    @Override
    public Object get() {
        return view;
    }
}
