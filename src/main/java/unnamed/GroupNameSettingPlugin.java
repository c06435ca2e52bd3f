package unnamed;

/** Plugin point "GroupNameSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class GroupNameSettingPlugin {
}
