package unnamed;

/** Plugin point "DingMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DingMenuPlugin {
}
