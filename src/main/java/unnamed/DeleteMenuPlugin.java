package unnamed;

/**
 * Plugin point "DeleteMenuPlugin" (in the chat menu slot): offers the entry of DeleteMenuItem by its rules and runs
 * its action.
 */
public abstract class DeleteMenuPlugin extends ChatMenuItemPlugin {
    protected DeleteMenuPlugin() {
        super(new DeleteMenuItemConfig());
    }
}
