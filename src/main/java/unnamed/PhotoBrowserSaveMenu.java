package unnamed;

/** Plugin point "PhotoBrowserSaveMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserSaveMenu {
}
