package unnamed;

/** Plugin point "PhotoBrowserTranslateMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserTranslateMenu {
}
