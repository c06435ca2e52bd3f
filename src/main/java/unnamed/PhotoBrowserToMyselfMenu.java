package unnamed;

/** Plugin point "PhotoBrowserToMyselfMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserToMyselfMenu {
}
