package unnamed;

/** Plugin point "DebugMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DebugMenuPlugin {
}
