package unnamed;

/** Plugin point "FileActionSheetAddAppPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class FileActionSheetAddAppPlugin {
}
