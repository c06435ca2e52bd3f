package unnamed;

/** Plugin point "ChatMenuList" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ChatMenuList {
}
