package unnamed;

/** Plugin point "TitleSettingMenu" declared in PluginRegistry: the chat page's right-menu item that opens the chat settings page. */
public abstract class TitleSettingMenu extends MenuItemModel {
}
