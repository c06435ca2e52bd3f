package unnamed;

/** Plugin point "PhotoBrowserNavigateMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserNavigateMenu {
}
