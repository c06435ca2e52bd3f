package unnamed;

/** Plugin point "CopyLinkMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class CopyLinkMenuPlugin {
}
