package unnamed;

/** Plugin point "OwnerManageSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class OwnerManageSettingPlugin {
}
