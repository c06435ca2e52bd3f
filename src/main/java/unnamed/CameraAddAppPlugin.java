package unnamed;

/** Plugin point "CameraAddAppPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class CameraAddAppPlugin {
}
