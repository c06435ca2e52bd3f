package unnamed;

/** Plugin point "UserProfileSettingPlugin" declared in PluginRegistry: the chat settings item that opens the other member's profile. */
public abstract class UserProfileSettingPlugin extends ChatMenuItemModel {
}
