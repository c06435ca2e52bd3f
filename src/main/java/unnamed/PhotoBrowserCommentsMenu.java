package unnamed;

/** Plugin point "PhotoBrowserCommentsMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserCommentsMenu {
}
