package unnamed;

/** Plugin point "TitleTelMenu" declared in PluginRegistry: the chat page's right-menu item that calls a single chat's other member. */
public abstract class TitleTelMenu extends MenuItemModel {
}
