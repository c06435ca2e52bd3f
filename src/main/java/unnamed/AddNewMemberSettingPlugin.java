package unnamed;

/** Plugin point "AddNewMemberSettingPlugin" declared in PluginRegistry: the chat settings item that adds members. */
public abstract class AddNewMemberSettingPlugin extends ChatMenuItemModel {
}
