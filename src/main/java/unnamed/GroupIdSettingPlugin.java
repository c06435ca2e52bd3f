package unnamed;

/** Plugin point "GroupIdSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class GroupIdSettingPlugin {
}
