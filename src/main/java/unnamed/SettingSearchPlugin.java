package unnamed;

/** Plugin point "SettingSearchPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class SettingSearchPlugin {
}
