package unnamed;

/** Plugin point "PicSavePlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PicSavePlugin {
}
