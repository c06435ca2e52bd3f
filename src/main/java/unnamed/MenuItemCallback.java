package unnamed;

/** Tells the chat page that a menu entry changed (shown, hidden, retitled). */
public interface MenuItemCallback {
    void onMenuItemChanged();
}
