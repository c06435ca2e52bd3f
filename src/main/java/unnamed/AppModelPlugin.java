package unnamed;

/** Plugin point "AppModelPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class AppModelPlugin {
}
