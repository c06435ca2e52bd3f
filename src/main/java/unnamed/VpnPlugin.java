package unnamed;

/** Plugin point "VpnPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class VpnPlugin {
}
