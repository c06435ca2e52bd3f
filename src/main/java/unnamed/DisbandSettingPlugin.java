package unnamed;

/** Plugin point "DisbandSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DisbandSettingPlugin {
}
