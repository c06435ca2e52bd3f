package unnamed;

/** Plugin point "DeleteMenuPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DeleteMenuPlugin {
}
