package unnamed;

/** Plugin point "MessageWatermarkPlugin" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class MessageWatermarkPlugin {
}
