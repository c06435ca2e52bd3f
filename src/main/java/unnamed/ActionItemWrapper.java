/*
 * Adapts an ActionItem to PluginProvider; the item is fixed at construction and get() returns it
 * unchanged.
 */
package unnamed;

/**
 * @see ActionItem
 */
public class ActionItemWrapper implements PluginProvider {

    private ActionItem item;

    public ActionItemWrapper(ActionItem item) {
        this.item = item;
    }

    public ActionItem getItem() {
        return item;
    }

    @Override
    public Object get() {
        return getItem();
    }
}
