package unnamed;

/** Plugin point "AMapPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class AMapPlugin {
}
