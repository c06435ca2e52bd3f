package unnamed;

/** Plugin point "MuteSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class MuteSettingPlugin {
}
