package unnamed;

/** Plugin point "GroupMyNickPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class GroupMyNickPlugin {
}
