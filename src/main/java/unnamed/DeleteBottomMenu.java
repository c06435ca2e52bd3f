package unnamed;

/** Plugin point "DeleteBottomMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DeleteBottomMenu {
}
