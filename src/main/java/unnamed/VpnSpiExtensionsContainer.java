package unnamed;

/** Plugin point "VpnSpiExtensionsContainer" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class VpnSpiExtensionsContainer {
}
