package unnamed;

/** Plugin point "PhotoBrowserForwardMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserForwardMenu {
}
