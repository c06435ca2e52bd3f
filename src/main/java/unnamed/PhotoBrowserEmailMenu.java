package unnamed;

/** Plugin point "PhotoBrowserEmailMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserEmailMenu {
}
