package unnamed;

/** Plugin point "BurnAddAppPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class BurnAddAppPlugin {
}
