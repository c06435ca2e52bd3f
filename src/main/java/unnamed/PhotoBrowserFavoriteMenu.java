package unnamed;

/** Plugin point "PhotoBrowserFavoriteMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserFavoriteMenu {
}
