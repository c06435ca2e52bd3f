package unnamed;

/** Plugin point "CombineForwardBottomMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class CombineForwardBottomMenu {
}
