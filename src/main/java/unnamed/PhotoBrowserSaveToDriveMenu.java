package unnamed;

/** Plugin point "PhotoBrowserSaveToDriveMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserSaveToDriveMenu {
}
