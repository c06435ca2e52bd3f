package unnamed;

/** Plugin point "ChatMenuProxy" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class ChatMenuProxy {
}
