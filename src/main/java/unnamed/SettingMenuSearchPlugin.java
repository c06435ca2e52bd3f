package unnamed;

/** Plugin point "SettingMenuSearchPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class SettingMenuSearchPlugin {
}
