package unnamed;

/** Plugin point "PhotoBrowserDeleteMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserDeleteMenu {
}
