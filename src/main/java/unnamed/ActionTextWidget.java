package unnamed;

/** Plugin point "ActionTextWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ActionTextWidget<T> {
}
