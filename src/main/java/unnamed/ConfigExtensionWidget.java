package unnamed;

/** Plugin point "ConfigExtensionWidget" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ConfigExtensionWidget {
}
