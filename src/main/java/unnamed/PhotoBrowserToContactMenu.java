package unnamed;

/** Plugin point "PhotoBrowserToContactMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserToContactMenu {
}
