package unnamed;

/** Plugin point "QuitGroupSettingPlugin" declared in PluginRegistry: the chat settings item that leaves the group. */
public abstract class QuitGroupSettingPlugin extends ChatMenuItemModel {
}
