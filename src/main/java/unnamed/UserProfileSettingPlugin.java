package unnamed;

/** Plugin point "UserProfileSettingPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class UserProfileSettingPlugin {
}
