/*
 * Describes one action by code, name, priority and icon, with the handler that runs it against a
 * contact profile.
 */
package unnamed;

public class ActionItem {

    public String actionCode;
    public String name;
    public int priority;
    public ActionHandler handler;

    public String iconFont;

    /**
     * Called with the contact profile and the item itself, so one handler can serve several items.
     */
    public interface ActionHandler {
        void execute(ContactInfo profile, ActionItem item);
    }
}
