package unnamed;

/** Plugin point "PhotoBrowserTangleMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserTangleMenu {
}
