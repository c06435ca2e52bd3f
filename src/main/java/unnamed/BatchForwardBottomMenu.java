package unnamed;

/** Plugin point "BatchForwardBottomMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class BatchForwardBottomMenu {
}
