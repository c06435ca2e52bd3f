package unnamed;

/** Plugin point "CopyMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class CopyMenuPlugin {
}
