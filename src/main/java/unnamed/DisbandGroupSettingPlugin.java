package unnamed;

/** Plugin point "DisbandGroupSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DisbandGroupSettingPlugin {
}
