package unnamed;

/** Plugin point "PhotoWaterMarkPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PhotoWaterMarkPlugin {
}
