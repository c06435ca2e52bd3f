package unnamed;

/** Plugin point "GroupTypeSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class GroupTypeSettingPlugin {
}
