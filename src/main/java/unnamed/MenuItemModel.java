package unnamed;

/** An item of the chat page's right menu: its title and the URL a tap opens; made by name from a slot's raw config. */
public class MenuItemModel extends FuncItemModel {
}
