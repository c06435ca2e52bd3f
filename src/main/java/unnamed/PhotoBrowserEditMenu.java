package unnamed;

/** Plugin point "PhotoBrowserEditMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserEditMenu {
}
