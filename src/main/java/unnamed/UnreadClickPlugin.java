package unnamed;

/** Plugin point "UnreadClickPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class UnreadClickPlugin {
}
