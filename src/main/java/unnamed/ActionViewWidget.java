package unnamed;

/** Plugin point "ActionViewWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ActionViewWidget<T> {
}
