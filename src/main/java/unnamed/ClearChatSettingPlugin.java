package unnamed;

/** Plugin point "ClearChatSettingPlugin" declared in PluginRegistry: the chat settings item that clears the chat history. */
public abstract class ClearChatSettingPlugin extends ChatMenuItemModel {
}
