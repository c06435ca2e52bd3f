package unnamed;

/**
 * Plugin point "CopyMenuPlugin" (in the chat menu slot): offers the entry of CopyMenuItem by its rules and runs
 * its action.
 */
public abstract class CopyMenuPlugin extends ChatMenuItemPlugin {
    protected CopyMenuPlugin() {
        super(new CopyMenuItemConfig());
    }
}
