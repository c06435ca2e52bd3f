package unnamed;

/** Plugin point "ChatTitlePlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ChatTitlePlugin {
}
