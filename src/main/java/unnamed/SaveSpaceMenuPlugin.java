package unnamed;

/** Plugin point "SaveSpaceMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class SaveSpaceMenuPlugin {
}
