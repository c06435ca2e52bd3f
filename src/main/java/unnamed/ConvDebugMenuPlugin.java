package unnamed;

/** Plugin point "ConvDebugMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ConvDebugMenuPlugin {
}
