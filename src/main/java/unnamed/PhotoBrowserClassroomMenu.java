package unnamed;

/** Plugin point "PhotoBrowserClassroomMenu" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoBrowserClassroomMenu {
}
