package unnamed;

/** Plugin point "PhotoBrowserLikeMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserLikeMenu {
}
