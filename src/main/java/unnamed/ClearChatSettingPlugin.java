package unnamed;

/** Plugin point "ClearChatSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ClearChatSettingPlugin {
}
