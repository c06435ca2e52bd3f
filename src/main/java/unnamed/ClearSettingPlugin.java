package unnamed;

/** Plugin point "ClearSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ClearSettingPlugin {
}
