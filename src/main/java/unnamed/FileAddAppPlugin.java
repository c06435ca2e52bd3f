package unnamed;

/** Plugin point "FileAddAppPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class FileAddAppPlugin {
}
