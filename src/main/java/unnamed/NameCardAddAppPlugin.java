package unnamed;

/** Plugin point "NameCardAddAppPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class NameCardAddAppPlugin {
}
