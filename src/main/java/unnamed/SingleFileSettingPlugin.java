package unnamed;

/** Plugin point "SingleFileSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class SingleFileSettingPlugin {
}
