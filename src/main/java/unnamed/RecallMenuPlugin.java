package unnamed;

/** Plugin point "RecallMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class RecallMenuPlugin {
}
