package unnamed;

/** Plugin point "TextPreSendPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class TextPreSendPlugin {
}
