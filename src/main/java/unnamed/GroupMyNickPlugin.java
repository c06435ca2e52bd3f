package unnamed;

/** Plugin point "GroupMyNickPlugin" declared in PluginRegistry: the chat settings item that sets my nickname in the group. */
public abstract class GroupMyNickPlugin extends ChatMenuItemModel {
}
