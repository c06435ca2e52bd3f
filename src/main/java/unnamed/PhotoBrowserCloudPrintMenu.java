package unnamed;

/** Plugin point "PhotoBrowserCloudPrintMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserCloudPrintMenu {
}
