package unnamed;

/** Plugin point "SettingMenuListPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class SettingMenuListPlugin {
}
