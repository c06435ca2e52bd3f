package unnamed;

/**
 * Plugin point "CopyLinkMenuPlugin" (in the chat menu slot): offers the entry of CopyLinkMenuItem by its rules and runs
 * its action.
 */
public abstract class CopyLinkMenuPlugin extends ChatMenuItemPlugin {
    protected CopyLinkMenuPlugin() {
        super(new CopyLinkMenuItemConfig());
    }
}
