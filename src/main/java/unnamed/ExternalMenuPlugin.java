package unnamed;

/** Plugin point "ExternalMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ExternalMenuPlugin {
}
