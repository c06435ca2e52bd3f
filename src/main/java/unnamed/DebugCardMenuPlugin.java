package unnamed;

/** Plugin point "DebugCardMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DebugCardMenuPlugin {
}
