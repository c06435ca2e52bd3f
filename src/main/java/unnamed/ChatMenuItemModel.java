package unnamed;

/** A chat-menu item of the chat settings page: its title and the URL a tap opens; made by name from a slot's raw config. */
public class ChatMenuItemModel extends FuncItemModel {
}
