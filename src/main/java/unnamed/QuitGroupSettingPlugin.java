package unnamed;

/** Plugin point "QuitGroupSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class QuitGroupSettingPlugin {
}
