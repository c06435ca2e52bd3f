package unnamed;

/** Plugin point "FaceVerifyPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class FaceVerifyPlugin {
}
