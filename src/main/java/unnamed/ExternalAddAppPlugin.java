package unnamed;

/** Plugin point "ExternalAddAppPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ExternalAddAppPlugin {
}
