package unnamed;

/** Plugin point "PhotoBrowserSpaceFileMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserSpaceFileMenu {
}
