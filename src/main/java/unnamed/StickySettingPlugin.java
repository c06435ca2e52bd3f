package unnamed;

/** Plugin point "StickySettingPlugin" declared in PluginRegistry: the chat settings item that pins the chat to the top. */
public abstract class StickySettingPlugin extends ChatMenuItemModel {
}
