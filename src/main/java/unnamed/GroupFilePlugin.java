package unnamed;

/** Plugin point "GroupFilePlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class GroupFilePlugin {
}
